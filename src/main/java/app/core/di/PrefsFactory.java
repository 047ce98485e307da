/*
 * Dagger factory that builds Prefs from an Android Context and a BrimevioMoshi, resolving both
 * only when get() is called.
 */
package app.core.di;

import android.content.Context;

import co.brimevio.plus.internal.BrimevioMoshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrefsFactory implements Factory
{
    public final Provider<Context> contextProvider;

    public final Provider<BrimevioMoshi> moshiProvider;

    public PrefsFactory(Provider<Context> contextProvider,
                        Provider<BrimevioMoshi> moshiProvider) {
        this.contextProvider = contextProvider;
        this.moshiProvider = moshiProvider;
    }

    /**
     * Creates a new Prefs on every call; the component scopes it, so one Prefs is reused.
     */
    @Override
    public Object get() {
        return new Prefs(
                contextProvider.get(),
                moshiProvider.get());
    }
}
