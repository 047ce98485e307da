/*
 * Assembles a MessageDispatcher from a PostOffice, a CourierLounge and a BrimevioMoshi, taking
 * each from a provider.
 */
package co.brimevio.plus.messaging.di;

import co.brimevio.plus.internal.BrimevioMoshi;
import co.brimevio.plus.messaging.PostOffice;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class MessageDispatcherFactory implements Factory {
  public final Provider<PostOffice> postOfficeProvider;

  public final Provider<CourierLounge> courierLoungeProvider;

  public final Provider<BrimevioMoshi> moshiProvider;

  public MessageDispatcherFactory(Provider<PostOffice> postOfficeProvider,
      Provider<CourierLounge> courierLoungeProvider, Provider<BrimevioMoshi> moshiProvider) {
    this.postOfficeProvider = postOfficeProvider;
    this.courierLoungeProvider = courierLoungeProvider;
    this.moshiProvider = moshiProvider;
  }

  /**
   * Each call reads the three providers in argument order and builds a new dispatcher. The result
   * is returned as an Object, so callers must cast it.
   */
  @Override
  public Object get() {
    return new MessageDispatcher(postOfficeProvider.get(), courierLoungeProvider.get(), moshiProvider.get());
  }
}
