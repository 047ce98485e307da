package app.core.di.outbox;

import app.core.di.PiamController;

import co.brimevio.plus.messaging.PostOffice;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OutboxFactory implements Factory
{
    public final Provider<PostOffice> postOfficeProvider;

    public final Provider<PiamController> sessionProvider;

    public OutboxFactory(Provider<PostOffice> postOfficeProvider,
                         Provider<PiamController> sessionProvider) {
        this.postOfficeProvider = postOfficeProvider;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public Object get() {
        // Resolves a PostOffice and a PiamController on each call. With the component's scoped
        // session provider, every InAppHandlerDeps shares the same controller.
        return new InAppHandlerDeps(
                postOfficeProvider.get(),
                sessionProvider.get());
    }
}
