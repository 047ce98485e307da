package app.core.di;

import co.brimevio.plus.utils.BrimevioStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StorageHolderFactory implements Factory
{
    public final Provider<BrimevioStorage> storageProvider;

    public StorageHolderFactory(Provider<BrimevioStorage> storageProvider) {
        this.storageProvider = storageProvider;
    }

    @Override
    public Object get() {
        // Wraps whatever BrimevioStorage the provider returns, building a new holder on each call
        // unless scoped.
        return new StorageHolder(
                storageProvider.get());
    }
}
