/*
 * Dagger factory that builds a Reporter from the analytics event relay, Prefs, the programmatic
 * events relay, the storage holder and the foreground relay. Providers are stored at construction
 * and read only in get(), so the objects behind them are created on first use.
 */
package app.core.di;

import app.core.di.analytics.AnalyticsEventRelay;
import app.core.di.analytics.ForegroundRelay;
import app.core.di.analytics.ProgrammaticEventsRelay;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessengerFactory implements Factory
{
    public final Provider<AnalyticsEventRelay> analyticsEventRelayProvider;

    public final Provider<Prefs> prefsProvider;

    public final Provider<ProgrammaticEventsRelay> programmaticEventsRelayProvider;

    public final Provider<StorageHolder> storageHolderProvider;

    public final Provider<ForegroundRelay> foregroundRelayProvider;

    public MessengerFactory(Provider<AnalyticsEventRelay> analyticsEventRelayProvider,
                            Provider<Prefs> prefsProvider,
                            Provider<ProgrammaticEventsRelay> programmaticEventsRelayProvider,
                            Provider<StorageHolder> storageHolderProvider,
                            Provider<ForegroundRelay> foregroundRelayProvider) {
        this.analyticsEventRelayProvider = analyticsEventRelayProvider;
        this.prefsProvider = prefsProvider;
        this.programmaticEventsRelayProvider = programmaticEventsRelayProvider;
        this.storageHolderProvider = storageHolderProvider;
        this.foregroundRelayProvider = foregroundRelayProvider;
    }

    /**
     * Returns a new Reporter per call. With CoreComponentImpl's scoped providers, that Reporter
     * receives the same Prefs, StorageHolder and ProgrammaticEventsRelay instances as the other
     * consumers.
     */
    @Override
    public Object get() {
        return new Reporter(
                analyticsEventRelayProvider.get(),
                prefsProvider.get(),
                programmaticEventsRelayProvider.get(),
                storageHolderProvider.get(),
                foregroundRelayProvider.get());
    }
}
