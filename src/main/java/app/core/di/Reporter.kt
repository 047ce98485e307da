package app.core.di

import app.core.di.analytics.AnalyticsEventRelay
import app.core.di.analytics.ForegroundRelay
import app.core.di.analytics.ProgrammaticEventsRelay
import io.reactivex.Flowable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * A trigger that may show messages: an event's name, "on_foreground", or the time tick.
 */
class Trigger(val name: String) {
    companion object {
        /** The name of the minute tick; a message whose condition names no event waits for it. */
        const val TIME = "time"
    }
}

class TriggerSource(val stream: Flowable<Trigger>)

/**
 * The trigger streams: the app coming to the foreground, analytics and programmatic events, and a
 * tick every minute.
 */
class Reporter @Inject constructor(
        val analyticsRelay: AnalyticsEventRelay,
        val prefs: Prefs,
        val programmaticRelay: ProgrammaticEventsRelay,
        val storageHolder: StorageHolder,
        val foregroundRelay: ForegroundRelay
) {
    val foregroundTrigger = TriggerSource(foregroundRelay.foregroundFlowable.map { Trigger(it) })

    val eventTrigger = TriggerSource(
            Flowable.merge(analyticsRelay.flowable, programmaticRelay.programmaticEventsFlowable).map { Trigger(it) })

    val timeTrigger = TriggerSource(Flowable.interval(1, TimeUnit.MINUTES).map { Trigger(Trigger.TIME) })
}
