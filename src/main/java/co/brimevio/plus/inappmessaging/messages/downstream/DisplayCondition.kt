package co.brimevio.plus.inappmessaging.messages.downstream

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * When a message may be shown: on this event (none: the time tick), within start..end, at most
 * count times, and time_gap seconds apart.
 */
@JsonClass(generateAdapter = true)
data class DisplayCondition(
        @Json(name = "event") val event: String? = null,
        @Json(name = "start_time") val startTime: Date? = null,
        @Json(name = "end_time") val endTime: Date? = null,
        @Json(name = "count") val count: Int? = null,
        @Json(name = "time_gap") val timeGap: Int = 0
)
