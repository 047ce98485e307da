/*
 * Offers a hot stream of event names that other code pushes into through the relay; it is
 * connected at construction so every subscriber shares one upstream.
 */
package app.core.di.analytics

import co.brimevio.plus.utils.rx.BehaviorRelay
import io.reactivex.BackpressureStrategy
import io.reactivex.flowables.ConnectableFlowable
import javax.inject.Inject

class ProgrammaticEventsRelay @Inject constructor() {
    val programmaticEventsRelay: BehaviorRelay<String> = BehaviorRelay.create()
    val programmaticEventsFlowable: ConnectableFlowable<String> = programmaticEventsRelay.toFlowable(BackpressureStrategy.BUFFER).publish()

    init {
        programmaticEventsFlowable.connect()
    }
}
