package app.core.di.analytics;

import co.brimevio.plus.analytics.AnalyticsConnector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsFactory implements Factory
{
    public final Provider<AnalyticsConnector> gatewayProvider;

    public AnalyticsFactory(Provider<AnalyticsConnector> gatewayProvider) {
        this.gatewayProvider = gatewayProvider;
    }

    @Override
    public Object get() {
        // The connector comes from the analytics subcomponent and is fetched only when this get()
        // runs.
        return new AnalyticsEventRelay(
                gatewayProvider.get());
    }
}
