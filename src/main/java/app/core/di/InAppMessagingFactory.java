/*
 * Dagger factory that builds a BrimevioInAppMessaging from five injected providers. The
 * constructor only stores the providers, and nothing is resolved until get() runs, so the
 * dependencies behind them are created lazily on first use.
 */
package app.core.di;

import app.core.di.analytics.ProgrammaticEventsRelay;

import co.brimevio.plus.inappmessaging.BrimevioInAppMessaging;
import co.brimevio.plus.internal.BrimevioMoshi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Assembles the BrimevioInAppMessaging entry point. CoreComponentImpl passes the same DoubleCheck
 * piamController and service providers here as it passes to StoreFactory, so both share one
 * PiamController and one Service.
 */
public final class InAppMessagingFactory implements Factory
{
    /**
     * The providers themselves are held, not their values. A scoped provider hands back its cached
     * instance when get() reads it.
     */
    public final Provider<StorageHolder> storageHolderProvider;

    public final Provider<Service> serviceProvider;

    public final Provider<PiamController> piamControllerProvider;

    public final Provider<BrimevioMoshi> moshiProvider;

    public final Provider<ProgrammaticEventsRelay> programmaticEventsRelayProvider;

    public InAppMessagingFactory(Provider<StorageHolder> storageHolderProvider,
                                 Provider<Service> serviceProvider,
                                 Provider<PiamController> piamControllerProvider,
                                 Provider<BrimevioMoshi> moshiProvider,
                                 Provider<ProgrammaticEventsRelay> programmaticEventsRelayProvider) {
        this.storageHolderProvider = storageHolderProvider;
        this.serviceProvider = serviceProvider;
        this.piamControllerProvider = piamControllerProvider;
        this.moshiProvider = moshiProvider;
        this.programmaticEventsRelayProvider = programmaticEventsRelayProvider;
    }

    /**
     * Each call resolves every provider in argument order and returns a new
     * BrimevioInAppMessaging. There is only one instance because CoreComponentImpl wraps this
     * factory in DoubleCheck.
     */
    @Override
    public Object get() {
        // Argument order must match the BrimevioInAppMessaging constructor.
        return new BrimevioInAppMessaging(
                storageHolderProvider.get(),
                serviceProvider.get(),
                piamControllerProvider.get(),
                moshiProvider.get(),
                programmaticEventsRelayProvider.get());
    }
}
