/*
 * Dagger factory that builds a Repository from six providers: Service, BrimevioMoshi, Prefs,
 * PiamController, ActivityTracker and ProgrammaticEventsRelay. It stores the providers at
 * construction and reads them only in get(), so nothing behind them is built until a Repository is
 * first requested.
 */
package app.core.di;

import app.core.di.analytics.ProgrammaticEventsRelay;
import app.core.di.cache.ActivityTracker;

import co.brimevio.plus.internal.BrimevioMoshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoreFactory implements Factory
{
    public final Provider<Service> serviceProvider;

    public final Provider<BrimevioMoshi> moshiProvider;

    public final Provider<Prefs> prefsProvider;

    public final Provider<PiamController> piamControllerProvider;

    public final Provider<ActivityTracker> activityTrackerProvider;

    public final Provider<ProgrammaticEventsRelay> programmaticEventsRelayProvider;

    public StoreFactory(Provider<Service> serviceProvider,
                        Provider<BrimevioMoshi> moshiProvider,
                        Provider<Prefs> prefsProvider,
                        Provider<PiamController> piamControllerProvider,
                        Provider<ActivityTracker> activityTrackerProvider,
                        Provider<ProgrammaticEventsRelay> programmaticEventsRelayProvider) {
        this.serviceProvider = serviceProvider;
        this.moshiProvider = moshiProvider;
        this.prefsProvider = prefsProvider;
        this.piamControllerProvider = piamControllerProvider;
        this.activityTrackerProvider = activityTrackerProvider;
        this.programmaticEventsRelayProvider = programmaticEventsRelayProvider;
    }

    /**
     * Resolves providers in constructor order. In CoreComponentImpl the first call builds Service,
     * and with it the ActivityTracker, then PiamController, so the later
     * activityTrackerProvider.get() returns that cached tracker.
     */
    @Override
    public Object get() {
        return new Repository(
                serviceProvider.get(),
                moshiProvider.get(),
                prefsProvider.get(),
                piamControllerProvider.get(),
                activityTrackerProvider.get(),
                programmaticEventsRelayProvider.get());
    }
}
