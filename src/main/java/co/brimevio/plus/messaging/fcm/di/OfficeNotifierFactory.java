/*
 * Produces an FcmMessageDispatcher wrapping a PostOffice. PostOfficeRouterFactory takes
 * FcmMessageDispatcher as one of its four inputs.
 */
package co.brimevio.plus.messaging.fcm.di;

import co.brimevio.plus.messaging.PostOffice;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class OfficeNotifierFactory implements Factory {
  public final Provider<PostOffice> postOfficeProvider;

  public OfficeNotifierFactory(Provider<PostOffice> postOfficeProvider) {
    this.postOfficeProvider = postOfficeProvider;
  }

  @Override
  public Object get() {
    return new FcmMessageDispatcher(postOfficeProvider.get());
  }
}
