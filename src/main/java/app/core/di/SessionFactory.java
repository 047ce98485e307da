/*
 * Dagger factory that builds a PiamController from Service, Prefs and a Router, resolving them
 * only when get() runs.
 */
package app.core.di;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionFactory implements Factory
{
    public final Provider<Service> serviceProvider;

    public final Provider<Prefs> prefsProvider;

    public final Provider<Router> routerProvider;

    public SessionFactory(Provider<Service> serviceProvider,
                          Provider<Prefs> prefsProvider,
                          Provider<Router> routerProvider) {
        this.serviceProvider = serviceProvider;
        this.prefsProvider = prefsProvider;
        this.routerProvider = routerProvider;
    }

    /**
     * routerProvider is unscoped in CoreComponentImpl, so the scoped PiamController keeps the
     * Router built on its first creation.
     */
    @Override
    public Object get() {
        return new PiamController(
                serviceProvider.get(),
                prefsProvider.get(),
                routerProvider.get());
    }
}
