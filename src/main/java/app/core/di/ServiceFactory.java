/*
 * Dagger factory that builds a Service around the ActivityTracker resolved at get() time. The
 * component scopes both, so Service and the other consumers share one tracker.
 */
package app.core.di;

import app.core.di.cache.ActivityTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceFactory implements Factory
{
    public final Provider<ActivityTracker> activityTrackerProvider;

    public ServiceFactory(Provider<ActivityTracker> activityTrackerProvider) {
        this.activityTrackerProvider = activityTrackerProvider;
    }

    @Override
    public Object get() {
        return new Service(
                activityTrackerProvider.get());
    }
}
