/*
 * Builds a DatalyticsSender from a BrimevioMoshi, an HttpUtils and a BrimevioConfig, each taken
 * from its own provider.
 */
package co.brimevio.plus.datalytics.di;

import co.brimevio.plus.internal.BrimevioConfig;
import co.brimevio.plus.internal.BrimevioMoshi;
import co.brimevio.plus.utils.HttpUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class DatalyticsFactory implements Factory {
  public final Provider<BrimevioMoshi> moshiProvider;

  public final Provider<HttpUtils> httpUtilsProvider;

  public final Provider<BrimevioConfig> configProvider;

  public DatalyticsFactory(Provider<BrimevioMoshi> moshiProvider,
      Provider<HttpUtils> httpUtilsProvider, Provider<BrimevioConfig> configProvider) {
    this.moshiProvider = moshiProvider;
    this.httpUtilsProvider = httpUtilsProvider;
    this.configProvider = configProvider;
  }

  @Override
  public Object get() {
    // The providers are read only here, left to right, at every call, and a new DatalyticsSender
    // is made each time. The raw Factory type means callers get back an Object and must cast it.
    return new DatalyticsSender(moshiProvider.get(), httpUtilsProvider.get(), configProvider.get());
  }
}
