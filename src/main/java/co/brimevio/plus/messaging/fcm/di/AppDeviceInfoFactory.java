/*
 * Builds AppDeviceInfo from a Context and an AppManifest. FcmTokenStoreFactory,
 * FcmTopicSubscriberFactory, PostOfficeRouterFactory and MessagingCoreFactory all take it as an
 * input.
 */
package co.brimevio.plus.messaging.fcm.di;

import android.content.Context;

import co.brimevio.plus.AppManifest;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class AppDeviceInfoFactory implements Factory {
  public final Provider<Context> contextProvider;

  public final Provider<AppManifest> manifestProvider;

  public AppDeviceInfoFactory(Provider<Context> contextProvider,
      Provider<AppManifest> manifestProvider) {
    this.contextProvider = contextProvider;
    this.manifestProvider = manifestProvider;
  }

  /**
   * Returns a new instance on each call.
   */
  @Override
  public Object get() {
    return new AppDeviceInfo(contextProvider.get(), manifestProvider.get());
  }
}
