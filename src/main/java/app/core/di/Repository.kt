package app.core.di

import app.core.di.analytics.ProgrammaticEventsRelay
import app.core.di.cache.ActivityTracker
import co.brimevio.plus.internal.BrimevioMoshi
import javax.inject.Inject

/**
 * The component's debug commands, registered with the SDK.
 */
class Repository @Inject constructor(
        val service: Service,
        val moshi: BrimevioMoshi,
        val prefs: Prefs,
        val piamController: PiamController,
        val activityTracker: ActivityTracker,
        val programmaticEventsRelay: ProgrammaticEventsRelay
)
