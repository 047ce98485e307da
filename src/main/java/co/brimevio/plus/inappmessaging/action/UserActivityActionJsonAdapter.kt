/*
 * Maps UserActivityAction to a JSON object in which "brimevio_activity_extra" holds the optional
 * activityExtra and "action_data" holds the required activityClassName. fromJson gathers both into
 * locals while it walks the object, then checks that the class name was seen before it builds the
 * action. toJson writes both keys in a fixed order and passes the extra through even when it is
 * null.
 */
package co.brimevio.plus.inappmessaging.action

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserActivityActionJsonAdapter(moshi: Moshi) : JsonAdapter<UserActivityAction>() {
    /**
     * The order of these names sets the indices matched below: 0 is "brimevio_activity_extra" and 1
     * is "action_data". Reordering them without changing the when branches would swap the two
     * fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("brimevio_activity_extra",
        "action_data")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "activityExtra")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "activityClassName")

    override fun fromJson(reader: JsonReader): UserActivityAction {
        var activityExtra: String? = null
        var activityClassName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> activityExtra = nullableStringAdapter.fromJson(reader)
                // An explicit JSON null under "action_data" fails here at once, while a missing
                // key fails only after the whole object has been read.
                1 -> activityClassName = stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'activityClassName' was null at ${reader.path}")
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"brimevio_activity_extra":"x"} is read without error but throws here, and
        // the message reports the reader path after endObject.
        return UserActivityAction(activityExtra,
            activityClassName ?: throw JsonDataException("Required property 'activityClassName' missing at ${reader.path}"))
    }

    override fun toJson(writer: JsonWriter, value: UserActivityAction?) {
        // Callers that need null support must wrap this adapter with nullSafe rather than pass
        // null here.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("brimevio_activity_extra")
        nullableStringAdapter.toJson(writer, value.activityExtra)
        writer.name("action_data")
        stringAdapter.toJson(writer, value.activityClassName)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(UserActivityAction)"
    }
}
