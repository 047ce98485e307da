package app.core.di.inapp

import app.core.di.Reporter
import app.core.di.Trigger
import co.brimevio.plus.inappmessaging.messages.downstream.PiamMessage
import io.reactivex.Flowable
import io.reactivex.functions.Function
import org.reactivestreams.Publisher

/**
 * A kept message picked for a trigger.
 */
class MappedPiam(val message: PiamMessage, val trigger: Trigger)

/**
 * For one trigger, the kept messages whose display condition fits it: the condition's event is the
 * trigger's name (no event: the time tick), now lies within start_time..end_time where given, the
 * message was shown fewer than count times where given, and time_gap seconds have passed since it
 * was last shown.
 */
class PiamMapper(private val reporter: Reporter) : Function<Trigger, Publisher<MappedPiam>> {
    override fun apply(trigger: Trigger): Publisher<MappedPiam> {
        val prefs = reporter.prefs
        val now = System.currentTimeMillis()
        val fitting = prefs.messages.all().values.filter { message ->
            val condition = message.displayCondition
            (condition.event ?: Trigger.TIME) == trigger.name &&
                    (condition.startTime == null || now >= condition.startTime.time) &&
                    (condition.endTime == null || now <= condition.endTime.time) &&
                    (condition.count == null || prefs.shownCount(message.id) < condition.count) &&
                    now - prefs.lastShown(message.id) >= condition.timeGap * 1000L
        }
        return Flowable.fromIterable(fitting.map { MappedPiam(it, trigger) })
    }
}
