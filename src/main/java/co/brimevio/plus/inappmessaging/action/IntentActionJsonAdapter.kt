/*
 * Converts IntentAction to and from an object with a required "action" string and an optional
 * "data" string. Unknown keys are skipped, and a null or missing action throws JsonDataException.
 * Writing always emits both keys, with data as null when unset.
 */
package co.brimevio.plus.inappmessaging.action

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class IntentActionJsonAdapter(moshi: Moshi) : JsonAdapter<IntentAction>() {
    /**
     * selectName returns each name's index here, 0 for "action" and 1 for "data", and the when
     * branches below rely on that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("action", "data")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "action")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): IntentAction {
        var action: String? = null
        var data: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> action = stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'action' was null at ${reader.path}")
                1 -> data = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checked only after the whole object is read, so {"data":"tel:1"} fails here, while
        // {"action":null} fails at the key.
        return IntentAction(action ?: throw JsonDataException("Required property 'action' missing at ${reader.path}"),
            data)
    }

    override fun toJson(writer: JsonWriter, value: IntentAction?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("action")
        stringAdapter.toJson(writer, value.action)
        writer.name("data")
        nullableStringAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(IntentAction)"
    }
}
