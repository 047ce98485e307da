/*
 * Dagger factory that wraps the AnalyticsConnector taken from its provider in a new
 * AnalyticsEventRelay on each get(); the component caches the first relay.
 */
package app.core.di.analytics;

import co.brimevio.plus.analytics.AnalyticsConnector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsFactory implements Factory
{
    public final Provider<AnalyticsConnector> analyticsConnectorProvider;

    public AnalyticsFactory(Provider<AnalyticsConnector> analyticsConnectorProvider) {
        this.analyticsConnectorProvider = analyticsConnectorProvider;
    }

    @Override
    public Object get() {
        return new AnalyticsEventRelay(
                analyticsConnectorProvider.get());
    }
}
