package app.core.di

import android.app.Activity
import app.core.di.cache.ActivityTracker
import javax.inject.Inject

/**
 * Reaches the resumed activity, on which a message is shown.
 */
class Service @Inject constructor(val activityTracker: ActivityTracker) {
    val activity: Activity?
        get() = activityTracker.activity
}
