package app.core.di.outbox;

import app.core.di.PiamController;

import co.brimevio.plus.messaging.PostOffice;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OutboxFactory implements Factory
{
    public final Provider<PostOffice> postOfficeProvider;

    public final Provider<PiamController> piamControllerProvider;

    public OutboxFactory(Provider<PostOffice> postOfficeProvider,
                         Provider<PiamController> piamControllerProvider) {
        this.postOfficeProvider = postOfficeProvider;
        this.piamControllerProvider = piamControllerProvider;
    }

    @Override
    public Object get() {
        // Resolves a PostOffice and a PiamController on each call. With the component's scoped
        // piamController provider, every InAppHandlerDeps shares the same controller.
        return new InAppHandlerDeps(
                postOfficeProvider.get(),
                piamControllerProvider.get());
    }
}
