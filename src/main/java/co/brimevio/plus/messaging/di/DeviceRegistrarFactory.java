/*
 * Builds a DeviceRegistrar from five dependencies: the FCM token store, the device ID helper, the
 * app manifest, the user credentials and the Android context. PostOfficeFactory takes a
 * DeviceRegistrar provider as one of its inputs.
 */
package co.brimevio.plus.messaging.di;

import android.content.Context;

import co.brimevio.plus.AppManifest;
import co.brimevio.plus.UserCredentials;
import co.brimevio.plus.messaging.fcm.FcmTokenStore;
import co.brimevio.plus.utils.DeviceIDHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class DeviceRegistrarFactory implements Factory {
  public final Provider<FcmTokenStore> fcmTokenStoreProvider;

  public final Provider<DeviceIDHelper> deviceIdHelperProvider;

  public final Provider<AppManifest> manifestProvider;

  public final Provider<UserCredentials> userCredentialsProvider;

  public final Provider<Context> contextProvider;

  public DeviceRegistrarFactory(Provider<FcmTokenStore> fcmTokenStoreProvider,
      Provider<DeviceIDHelper> deviceIdHelperProvider, Provider<AppManifest> manifestProvider,
      Provider<UserCredentials> userCredentialsProvider, Provider<Context> contextProvider) {
    this.fcmTokenStoreProvider = fcmTokenStoreProvider;
    this.deviceIdHelperProvider = deviceIdHelperProvider;
    this.manifestProvider = manifestProvider;
    this.userCredentialsProvider = userCredentialsProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Each call reads all five providers in constructor order and returns a new DeviceRegistrar as
   * an Object. The providers are read here and not in the constructor, so no dependency is created
   * until a registrar is asked for.
   */
  @Override
  public Object get() {
    return new DeviceRegistrar(fcmTokenStoreProvider.get(), deviceIdHelperProvider.get(), manifestProvider.get(), userCredentialsProvider.get(), contextProvider.get());
  }
}
