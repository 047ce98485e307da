package app.core.di.analytics;

import co.brimevio.plus.BrimevioLifecycle;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LifecycleFactory implements Factory
{
    public final Provider<BrimevioLifecycle> lifecycleProvider;

    public LifecycleFactory(Provider<BrimevioLifecycle> lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
    }

    @Override
    public Object get() {
        // Resolves BrimevioLifecycle at call time; each call builds a new ForegroundRelay.
        return new ForegroundRelay(lifecycleProvider.get());
    }
}
