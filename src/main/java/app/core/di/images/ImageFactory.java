/*
 * Dagger factory that builds a MoshiContextHolder from BrimevioMoshi and a Context.
 */
package app.core.di.images;

import android.content.Context;

import co.brimevio.plus.internal.BrimevioMoshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImageFactory implements Factory
{
    public final Provider<BrimevioMoshi> moshiProvider;

    public final Provider<Context> contextProvider;

    public ImageFactory(Provider<BrimevioMoshi> moshiProvider,
                        Provider<Context> contextProvider) {
        this.moshiProvider = moshiProvider;
        this.contextProvider = contextProvider;
    }

    /**
     * Returns a new holder per call. CoreComponentImpl scopes it, so the push and message
     * activities receive the same instance.
     */
    @Override
    public Object get() {
        return new MoshiContextHolder(
                moshiProvider.get(),
                contextProvider.get());
    }
}
