/*
 * Turns device info and stored values into a token store object, making one new instance on each
 * get() call and returning it as a raw Object.
 */
package co.brimevio.plus.messaging.fcm.di;

import co.brimevio.plus.messaging.fcm.FcmTokenStore;
import co.brimevio.plus.utils.BrimevioStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates FcmTokenStore from AppDeviceInfo and BrimevioStorage. DeviceRegistrarFactory and
 * TokenRefresherFactory both take this type.
 */
@SuppressWarnings("all")
public final class FcmTokenStoreFactory implements Factory {
  public final Provider<AppDeviceInfo> appInfoProvider;

  public final Provider<BrimevioStorage> storageProvider;

  public FcmTokenStoreFactory(Provider<AppDeviceInfo> appInfoProvider,
      Provider<BrimevioStorage> storageProvider) {
    this.appInfoProvider = appInfoProvider;
    this.storageProvider = storageProvider;
  }

  /**
   * The AppDeviceInfo provider is read before the storage provider, because Java evaluates
   * arguments left to right.
   */
  @Override
  public Object get() {
    return new FcmTokenStore(appInfoProvider.get(), storageProvider.get());
  }
}
