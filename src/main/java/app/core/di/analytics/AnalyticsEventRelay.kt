/*
 * Turns analytics connector events into a hot stream of event names: the registered listener feeds
 * the relay, and all subscribers share one published flowable.
 */
package app.core.di.analytics

import co.brimevio.plus.analytics.AnalyticsConnector
import co.brimevio.plus.utils.rx.BehaviorRelay
import io.reactivex.BackpressureStrategy
import io.reactivex.flowables.ConnectableFlowable
import javax.inject.Inject

class AnalyticsEventRelay @Inject constructor(
        val analyticsConnector: AnalyticsConnector
) {
    val relay: BehaviorRelay<String> = BehaviorRelay.create()
    val flowable: ConnectableFlowable<String> = relay.toFlowable(BackpressureStrategy.BUFFER).publish()

    init {
        analyticsConnector.registerAnalyticsConnectorListener(AnalyticsListener(relay))
        // Connecting at construction starts the stream at once, so a subscriber gets only the
        // names accepted after it subscribes.
        flowable.connect()
    }
}
