/*
 * Builds FcmMessaging from a PostOffice, a BrimevioMoshi, an FcmMessageDispatcher and an
 * AppDeviceInfo. The dispatcher is the type OfficeNotifierFactory builds from a PostOffice, so
 * FcmMessaging can reach a PostOffice both directly and through the dispatcher.
 */
package co.brimevio.plus.messaging.fcm.di;

import co.brimevio.plus.internal.BrimevioMoshi;
import co.brimevio.plus.messaging.PostOffice;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class PostOfficeRouterFactory implements Factory {
  public final Provider<PostOffice> postOfficeProvider;

  public final Provider<BrimevioMoshi> moshiProvider;

  public final Provider<FcmMessageDispatcher> fcmMessageDispatcherProvider;

  public final Provider<AppDeviceInfo> appInfoProvider;

  public PostOfficeRouterFactory(Provider<PostOffice> postOfficeProvider,
      Provider<BrimevioMoshi> moshiProvider, Provider<FcmMessageDispatcher> fcmMessageDispatcherProvider,
      Provider<AppDeviceInfo> appInfoProvider) {
    this.postOfficeProvider = postOfficeProvider;
    this.moshiProvider = moshiProvider;
    this.fcmMessageDispatcherProvider = fcmMessageDispatcherProvider;
    this.appInfoProvider = appInfoProvider;
  }

  /**
   * Each call reads the four providers in order and returns a new FcmMessaging as an Object.
   */
  @Override
  public Object get() {
    return new FcmMessaging(postOfficeProvider.get(), moshiProvider.get(), fcmMessageDispatcherProvider.get(), appInfoProvider.get());
  }
}
