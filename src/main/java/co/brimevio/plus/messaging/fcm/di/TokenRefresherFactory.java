package co.brimevio.plus.messaging.fcm.di;

import co.brimevio.plus.messaging.fcm.FcmTokenStore;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Produces FcmHandler. The field named appInfoProvider supplies FcmMessaging, not AppDeviceInfo.
 */
@SuppressWarnings("all")
public final class TokenRefresherFactory implements Factory {
  public final Provider<FcmTokenStore> fcmTokenStoreProvider;

  public final Provider<FcmMessaging> appInfoProvider;

  public TokenRefresherFactory(Provider<FcmTokenStore> fcmTokenStoreProvider,
      Provider<FcmMessaging> appInfoProvider) {
    this.fcmTokenStoreProvider = fcmTokenStoreProvider;
    this.appInfoProvider = appInfoProvider;
  }

  @Override
  public Object get() {
    return new FcmHandler(fcmTokenStoreProvider.get(), appInfoProvider.get());
  }
}
