/*
 * Dagger factory that builds a Router from a PostOffice, the storage holder and Prefs, each taken
 * from its provider when get() runs.
 */
package app.core.di;

import co.brimevio.plus.messaging.PostOffice;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RouterFactory implements Factory
{
    public final Provider<PostOffice> postOfficeProvider;

    public final Provider<StorageHolder> storageHolderProvider;

    public final Provider<Prefs> prefsProvider;

    public RouterFactory(Provider<PostOffice> postOfficeProvider,
                         Provider<StorageHolder> storageHolderProvider,
                         Provider<Prefs> prefsProvider) {
        this.postOfficeProvider = postOfficeProvider;
        this.storageHolderProvider = storageHolderProvider;
        this.prefsProvider = prefsProvider;
    }

    /**
     * CoreComponentImpl does not wrap this factory in DoubleCheck, so every get() yields a
     * separate Router, though its StorageHolder and Prefs are the shared scoped ones.
     */
    @Override
    public Object get() {
        return new Router(
                postOfficeProvider.get(),
                storageHolderProvider.get(),
                prefsProvider.get());
    }
}
