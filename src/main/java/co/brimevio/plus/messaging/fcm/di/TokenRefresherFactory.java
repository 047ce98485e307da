/*
 * Combines the FCM token store with FcmMessaging into a handler object. FcmMessaging is the same
 * type that MessagingCoreFactory feeds into CourierLounge.
 */
package co.brimevio.plus.messaging.fcm.di;

import co.brimevio.plus.messaging.fcm.FcmTokenStore;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Produces FcmHandler.
 */
@SuppressWarnings("all")
public final class TokenRefresherFactory implements Factory {
  public final Provider<FcmTokenStore> fcmTokenStoreProvider;

  public final Provider<FcmMessaging> fcmMessagingProvider;

  public TokenRefresherFactory(Provider<FcmTokenStore> fcmTokenStoreProvider,
      Provider<FcmMessaging> fcmMessagingProvider) {
    this.fcmTokenStoreProvider = fcmTokenStoreProvider;
    this.fcmMessagingProvider = fcmMessagingProvider;
  }

  /**
   * Each call reads both providers and builds a new handler.
   */
  @Override
  public Object get() {
    return new FcmHandler(fcmTokenStoreProvider.get(), fcmMessagingProvider.get());
  }
}
