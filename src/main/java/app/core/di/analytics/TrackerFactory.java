/*
 * Dagger factory that builds a new ProgrammaticEventsRelay per get(). It has no fields, so the
 * holder shares one instance.
 */
package app.core.di.analytics;

import dagger.internal.Factory;

public final class TrackerFactory implements Factory
{
    @Override
    public Object get() {
        return new ProgrammaticEventsRelay();
    }

    public static final class TrackerHolder {
        public static final TrackerFactory instance = new TrackerFactory();
    }
}
