/*
 * Builds the PostOffice from six dependencies: the task scheduler, message store, device
 * registrar, BrimevioMoshi, config and lifecycle. MessageDispatcherFactory, OfficeNotifierFactory
 * and PostOfficeRouterFactory all take a PostOffice provider, so this type sits at the centre of
 * the messaging graph.
 */
package co.brimevio.plus.messaging.di;

import co.brimevio.plus.BrimevioLifecycle;
import co.brimevio.plus.internal.BrimevioConfig;
import co.brimevio.plus.internal.BrimevioMoshi;
import co.brimevio.plus.internal.task.TaskScheduler;
import co.brimevio.plus.messaging.MessageStore;
import co.brimevio.plus.messaging.PostOffice;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class PostOfficeFactory implements Factory {
  public final Provider<TaskScheduler> taskSchedulerProvider;

  public final Provider<MessageStore> messageStoreProvider;

  public final Provider<DeviceRegistrar> registrarProvider;

  public final Provider<BrimevioMoshi> moshiProvider;

  public final Provider<BrimevioConfig> configProvider;

  public final Provider<BrimevioLifecycle> lifecycleProvider;

  public PostOfficeFactory(Provider<TaskScheduler> taskSchedulerProvider,
      Provider<MessageStore> messageStoreProvider, Provider<DeviceRegistrar> registrarProvider,
      Provider<BrimevioMoshi> moshiProvider, Provider<BrimevioConfig> configProvider,
      Provider<BrimevioLifecycle> lifecycleProvider) {
    this.taskSchedulerProvider = taskSchedulerProvider;
    this.messageStoreProvider = messageStoreProvider;
    this.registrarProvider = registrarProvider;
    this.moshiProvider = moshiProvider;
    this.configProvider = configProvider;
    this.lifecycleProvider = lifecycleProvider;
  }

  /**
   * Each call reads all six providers in constructor order and returns a new PostOffice as an
   * Object. The providers are read here, not in the constructor, so the scheduler, store and
   * registrar are not made until a PostOffice is asked for.
   */
  @Override
  public Object get() {
    return new PostOffice(taskSchedulerProvider.get(), messageStoreProvider.get(), registrarProvider.get(), moshiProvider.get(), configProvider.get(), lifecycleProvider.get());
  }
}
