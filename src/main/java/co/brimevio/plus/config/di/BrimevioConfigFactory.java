package co.brimevio.plus.config.di;

import android.content.Context;

import co.brimevio.plus.internal.BrimevioConfig;
import co.brimevio.plus.internal.BrimevioMoshi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds BrimevioConfig from a context and a BrimevioMoshi. Each get() call creates a new config object.
 */
@SuppressWarnings("all")
public final class BrimevioConfigFactory implements Factory {
  public final Provider<Context> contextProvider;

  public final Provider<BrimevioMoshi> moshiProvider;

  public BrimevioConfigFactory(Provider<Context> contextProvider,
      Provider<BrimevioMoshi> moshiProvider) {
    this.contextProvider = contextProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public Object get() {
    return new BrimevioConfig(contextProvider.get(), moshiProvider.get());
  }
}
