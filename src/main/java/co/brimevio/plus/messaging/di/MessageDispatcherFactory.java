package co.brimevio.plus.messaging.di;

import co.brimevio.plus.internal.BrimevioMoshi;
import co.brimevio.plus.messaging.PostOffice;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds MessageDispatcher on top of PostOffice and the CourierLounge from MessagingCoreFactory,
 * both fetched from their providers on each call.
 */
@SuppressWarnings("all")
public final class MessageDispatcherFactory implements Factory {
  public final Provider<PostOffice> postOfficeProvider;

  public final Provider<CourierLounge> messagingCoreProvider;

  public final Provider<BrimevioMoshi> moshiProvider;

  public MessageDispatcherFactory(Provider<PostOffice> postOfficeProvider,
      Provider<CourierLounge> messagingCoreProvider, Provider<BrimevioMoshi> moshiProvider) {
    this.postOfficeProvider = postOfficeProvider;
    this.messagingCoreProvider = messagingCoreProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public Object get() {
    return new MessageDispatcher(postOfficeProvider.get(), messagingCoreProvider.get(), moshiProvider.get());
  }
}
