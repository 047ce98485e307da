/*
 * Converts DisplayCondition to and from a JSON object with the keys "event", "start_time",
 * "end_time", "count" and "time_gap". fromJson stores each value together with a flag that records
 * whether its key appeared. It then starts from a default-constructed DisplayCondition and copies
 * in only the fields that were present, so absent keys keep the class defaults. The nullable
 * fields need the flag because null is a legal value for them; timeGap cannot be null, so a null
 * local alone marks it as absent. toJson always writes all five keys in a fixed order.
 */
package co.brimevio.plus.inappmessaging.messages.downstream

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Date

class DisplayConditionJsonAdapter(moshi: Moshi) : JsonAdapter<DisplayCondition>() {
    /**
     * The indices 0 to 4 in the when branches below follow this order, so adding or reordering
     * names means changing those branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("event",
        "start_time",
        "end_time",
        "count",
        "time_gap")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "event")
    private val nullableDateAdapter: JsonAdapter<Date?> =
        moshi.adapter(Date::class.java, emptySet(), "startTime")
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "count")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "timeGap")
    override fun fromJson(reader: JsonReader): DisplayCondition {
        var event: String? = null
        // The flags tell an explicit null from an absent key: {"count": null} sets count to null
        // over the default, while {} keeps result.count.
        var eventSet = false
        var startTime: Date? = null
        var startTimeSet = false
        var endTime: Date? = null
        var endTimeSet = false
        var count: Int? = null
        var countSet = false
        var timeGap: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    event = nullableStringAdapter.fromJson(reader)
                    eventSet = true
                }
                1 -> {
                    startTime = nullableDateAdapter.fromJson(reader)
                    startTimeSet = true
                }
                2 -> {
                    endTime = nullableDateAdapter.fromJson(reader)
                    endTimeSet = true
                }
                3 -> {
                    count = nullableIntAdapter.fromJson(reader)
                    countSet = true
                }
                // A JSON null for "time_gap" is rejected here instead of being treated as missing.
                4 -> timeGap = intAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'timeGap' was null at ${reader.path}")
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = DisplayCondition()
        // Only the fields whose key was seen are replaced. For example,
        // {"event":"open","time_gap":5} yields the defaults for startTime, endTime and count, with
        // event "open" and timeGap 5.
        return result.copy(event = if (eventSet) event else result.event,
            startTime = if (startTimeSet) startTime else result.startTime,
            endTime = if (endTimeSet) endTime else result.endTime,
            count = if (countSet) count else result.count,
            timeGap = timeGap ?: result.timeGap)
    }

    override fun toJson(writer: JsonWriter, value: DisplayCondition?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("event")
        // Null fields are passed to the delegate adapters, so whether their keys appear in the
        // output depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.event)
        writer.name("start_time")
        nullableDateAdapter.toJson(writer, value.startTime)
        writer.name("end_time")
        nullableDateAdapter.toJson(writer, value.endTime)
        writer.name("count")
        nullableIntAdapter.toJson(writer, value.count)
        writer.name("time_gap")
        intAdapter.toJson(writer, value.timeGap)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DisplayCondition)"
    }
}
