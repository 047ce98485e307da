/*
 * Builds a CourierLounge from a BrimevioMoshi, an AppDeviceInfo, an FcmMessaging and an
 * AppManifest. CourierLounge is the type MessageDispatcherFactory takes as its second input.
 */
package co.brimevio.plus.messaging.di;

import co.brimevio.plus.AppManifest;
import co.brimevio.plus.messaging.fcm.di.AppDeviceInfo;
import co.brimevio.plus.messaging.fcm.di.FcmMessaging;
import co.brimevio.plus.internal.BrimevioMoshi;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class MessagingCoreFactory implements Factory {
  public final Provider<BrimevioMoshi> moshiProvider;

  public final Provider<AppDeviceInfo> appInfoProvider;

  public final Provider<FcmMessaging> fcmMessagingProvider;

  public final Provider<AppManifest> manifestProvider;

  public MessagingCoreFactory(Provider<BrimevioMoshi> moshiProvider,
      Provider<AppDeviceInfo> appInfoProvider, Provider<FcmMessaging> fcmMessagingProvider,
      Provider<AppManifest> manifestProvider) {
    this.moshiProvider = moshiProvider;
    this.appInfoProvider = appInfoProvider;
    this.fcmMessagingProvider = fcmMessagingProvider;
    this.manifestProvider = manifestProvider;
  }

  /**
   * FcmMessaging objects can come from PostOfficeRouterFactory, which itself needs a PostOffice.
   * Each call here reads all four providers and builds a new CourierLounge.
   */
  @Override
  public Object get() {
    return new CourierLounge(moshiProvider.get(), appInfoProvider.get(), fcmMessagingProvider.get(), manifestProvider.get());
  }
}
