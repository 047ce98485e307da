/*
 * Forwards each triggered analytics event to the given relay as a string: Event objects are
 * reduced to their name, and raw strings pass through unchanged.
 */
package app.core.di.analytics

import co.brimevio.plus.analytics.AnalyticsConnectorListener
import co.brimevio.plus.analytics.event.Event
import co.brimevio.plus.utils.rx.BehaviorRelay

class AnalyticsListener(
        private val emitter: BehaviorRelay<String>
) : AnalyticsConnectorListener {
    override fun onEventTriggered(event: Event) {
        emitter.accept(event.name)
    }

    override fun onEventTriggered(event: String) {
        emitter.accept(event)
    }
}
