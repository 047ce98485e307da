/*
 * Dagger factory that builds a new ActivityTracker per get(). It has no fields, so the holder
 * shares one instance.
 */
package app.core.di.cache;

import dagger.internal.Factory;

public final class CacheFactory implements Factory
{
    @Override
    public Object get() {
        return new ActivityTracker();
    }

    public static final class CacheHolder {
        public static final CacheFactory instance = new CacheFactory();
    }
}
