/*
 * Creates TaskScheduler objects from a Context, a BrimevioConfig and a BrimevioStorage, either
 * through the provider-backed get() or directly through the static newInstance.
 */
package co.brimevio.plus.internal.task;

import android.content.Context;

import co.brimevio.plus.internal.BrimevioConfig;
import co.brimevio.plus.utils.BrimevioStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TaskScheduler_Factory implements Factory<TaskScheduler> {
    public final Provider<Context> contextProvider;
    public final Provider<BrimevioConfig> brimevioConfigProvider;
    public final Provider<BrimevioStorage> brimevioStorageProvider;

    public TaskScheduler_Factory(Provider<Context> contextProvider, Provider<BrimevioConfig> brimevioConfigProvider, Provider<BrimevioStorage> brimevioStorageProvider) {
        this.contextProvider = contextProvider;
        this.brimevioConfigProvider = brimevioConfigProvider;
        this.brimevioStorageProvider = brimevioStorageProvider;
    }

    /**
     * This factory is typed, so get() returns a TaskScheduler with no cast. Each call reads all
     * three providers and hands their values to newInstance, so every call gives a new scheduler.
     */
    @Override
    public TaskScheduler get() {
        return newInstance(this.contextProvider.get(), this.brimevioConfigProvider.get(), this.brimevioStorageProvider.get());
    }

    /**
     * Only wraps the providers. Nothing is read from them until get() runs.
     */
    public static TaskScheduler_Factory create(Provider<Context> contextProvider, Provider<BrimevioConfig> brimevioConfigProvider, Provider<BrimevioStorage> brimevioStorageProvider) {
        return new TaskScheduler_Factory(contextProvider, brimevioConfigProvider, brimevioStorageProvider);
    }

    /**
     * Lets a caller that already holds the three dependencies build a scheduler without going
     * through providers.
     */
    public static TaskScheduler newInstance(Context context, BrimevioConfig brimevioConfig, BrimevioStorage brimevioStorage) {
        return new TaskScheduler(context, brimevioConfig, brimevioStorage);
    }
}
