package app.core.di;

import app.core.di.analytics.AnalyticsEventRelay;
import app.core.di.analytics.ForegroundRelay;
import app.core.di.analytics.ProgrammaticEventsRelay;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a Reporter. No dependency is resolved until get() runs, so creating this factory touches
 * neither analytics nor storage.
 */
public final class MessengerFactory implements Factory
{
    public final Provider<AnalyticsEventRelay> repositoryProvider;

    public final Provider<Prefs> prefsProvider;

    public final Provider<ProgrammaticEventsRelay> trackerProvider;

    public final Provider<StorageHolder> storageHolderProvider;

    public final Provider<ForegroundRelay> lifecycleTrackerProvider;

    public MessengerFactory(Provider<AnalyticsEventRelay> repositoryProvider,
                            Provider<Prefs> prefsProvider,
                            Provider<ProgrammaticEventsRelay> trackerProvider,
                            Provider<StorageHolder> storageHolderProvider,
                            Provider<ForegroundRelay> lifecycleTrackerProvider) {
        this.repositoryProvider = repositoryProvider;
        this.prefsProvider = prefsProvider;
        this.trackerProvider = trackerProvider;
        this.storageHolderProvider = storageHolderProvider;
        this.lifecycleTrackerProvider = lifecycleTrackerProvider;
    }

    @Override
    public Object get() {
        // Argument order must match the Reporter constructor. Each call builds a new Reporter; the
        // component caches it through DoubleCheck.
        return new Reporter(
                repositoryProvider.get(),
                prefsProvider.get(),
                trackerProvider.get(),
                storageHolderProvider.get(),
                lifecycleTrackerProvider.get());
    }
}
