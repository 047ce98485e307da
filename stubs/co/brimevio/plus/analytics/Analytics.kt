// Stands in for the push SDK's core module, which can't be had: the host of the in-app messaging
// component. The connector hands each reported event to its listeners.
package co.brimevio.plus.analytics

import co.brimevio.plus.analytics.event.Event

interface AnalyticsConnectorListener {
    fun onEventTriggered(event: Event)
    fun onEventTriggered(event: String)
}

class AnalyticsConnector {
    private val listeners = mutableListOf<AnalyticsConnectorListener>()

    fun registerAnalyticsConnectorListener(listener: AnalyticsConnectorListener) = synchronized(listeners) {
        listeners += listener
    }

    /** The host's report of an analytics event. */
    fun reportEvent(event: Event) = synchronized(listeners) { listeners.toList() }.forEach { it.onEventTriggered(event) }
}
