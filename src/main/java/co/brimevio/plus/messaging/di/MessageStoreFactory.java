/*
 * Creates a MessageStore from a BrimevioMoshi, a BrimevioConfig and a Context. PostOfficeFactory
 * takes MessageStore as one of its six inputs.
 */
package co.brimevio.plus.messaging.di;

import android.content.Context;

import co.brimevio.plus.internal.BrimevioConfig;
import co.brimevio.plus.internal.BrimevioMoshi;
import co.brimevio.plus.messaging.MessageStore;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class MessageStoreFactory implements Factory {
  public final Provider<BrimevioMoshi> moshiProvider;

  public final Provider<BrimevioConfig> configProvider;

  public final Provider<Context> contextProvider;

  public MessageStoreFactory(Provider<BrimevioMoshi> moshiProvider,
      Provider<BrimevioConfig> configProvider, Provider<Context> contextProvider) {
    this.moshiProvider = moshiProvider;
    this.configProvider = configProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Each call reads the providers left to right and returns a new store as an Object.
   */
  @Override
  public Object get() {
    return new MessageStore(moshiProvider.get(), configProvider.get(), contextProvider.get());
  }
}
