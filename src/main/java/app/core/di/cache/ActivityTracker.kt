package app.core.di.cache

import app.core.di.display.PiamDisplayer
import android.app.Activity
import android.app.Application
import android.os.Bundle
import co.brimevio.plus.utils.log.Plog
import javax.inject.Inject

/**
 * Holds the activity from resume until its own pause, stop or destroy; null otherwise.
 */
class ActivityTracker @Inject constructor() : Application.ActivityLifecycleCallbacks {
    var activity: Activity? = null
    var displayer: PiamDisplayer? = null

    override fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {
        activity?.let {
            Plog.trace("InAppMessaging", "Activity created", "Name" to it.localClassName)
        }
    }

    override fun onActivityDestroyed(activity: Activity?) {
        Plog.trace("InAppMessaging", "Activity destroyed", "Name" to activity?.localClassName)
        // Another activity may have resumed already; only the stored one is dropped.
        if (this.activity === activity) this.activity = null
    }

    override fun onActivityPaused(activity: Activity?) {
        Plog.trace("InAppMessaging", "Activity paused", "Name" to activity?.localClassName)
        // Cleared at pause already, so only a resumed activity stays stored.
        this.activity = null
    }

    override fun onActivityResumed(activity: Activity?) {
        activity?.let {
            Plog.trace("InAppMessaging", "Activity resumed", "Name" to it.localClassName)
            this.activity = activity

            // Shows only when a displayer is set and it is not already showing.
            if (displayer == null || displayer?.isShowing() != false) return
            displayer?.show(it)
        }
    }

    override fun onActivityStarted(activity: Activity?) {
        activity?.let {
            Plog.trace("InAppMessaging", "Activity started", "Name" to it.localClassName)
        }
    }

    override fun onActivityStopped(activity: Activity?) {
        Plog.trace("InAppMessaging", "Activity stopped", "Name" to activity?.localClassName)
        // The activity left may stop after the next one has resumed; that one stays stored.
        if (this.activity === activity) this.activity = null
    }

    override fun onActivitySaveInstanceState(activity: Activity?, outState: Bundle?) {
    }
}
