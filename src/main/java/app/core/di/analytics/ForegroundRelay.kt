/*
 * Emits the fixed name "on_foreground" into a shared hot stream whenever the lifecycle reports
 * that the app opened; the published flowable is connected at construction.
 */
package app.core.di.analytics

import co.brimevio.plus.BrimevioLifecycle
import co.brimevio.plus.utils.rx.BehaviorRelay
import co.brimevio.plus.utils.rx.justDo
import io.reactivex.BackpressureStrategy
import io.reactivex.flowables.ConnectableFlowable
import javax.inject.Inject

class ForegroundRelay @Inject constructor(brimevioLifecycle: BrimevioLifecycle) {
    val foregroundRelay: BehaviorRelay<String> = BehaviorRelay.create()
    val foregroundFlowable: ConnectableFlowable<String> = foregroundRelay.toFlowable(BackpressureStrategy.BUFFER).publish()

    init {
        foregroundFlowable.connect()

        // Each app-open signal adds exactly one "on_foreground" entry to the relay.
        brimevioLifecycle.onAppOpened.justDo("InAppMessaging") {
            foregroundRelay.accept("on_foreground")
        }
    }
}
