/*
 * Builds an FcmTopicSubscriber whose only dependency is AppDeviceInfo, making a new subscriber on
 * every get() call.
 */
package co.brimevio.plus.messaging.fcm.di;

import co.brimevio.plus.messaging.fcm.FcmTopicSubscriber;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class FcmTopicSubscriberFactory implements Factory {
  public final Provider<AppDeviceInfo> appInfoProvider;

  public FcmTopicSubscriberFactory(Provider<AppDeviceInfo> appInfoProvider) {
    this.appInfoProvider = appInfoProvider;
  }

  @Override
  public Object get() {
    return new FcmTopicSubscriber(appInfoProvider.get());
  }
}
