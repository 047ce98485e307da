// Stands in for the push SDK's core module, which can't be had: the host of the in-app messaging
// component. The analytics sub-component: it holds the one connector.
package co.brimevio.plus.analytics.dagger

import co.brimevio.plus.analytics.AnalyticsConnector

class AnalyticsSubComponent {
    private val connector = AnalyticsConnector()

    fun analyticsConnector(): AnalyticsConnector = connector
}
