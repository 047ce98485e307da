/*
 * Reads and writes CancelPiamMessage as a JSON object whose only known key is "id". fromJson
 * accepts keys in any order and skips other keys. It rejects a null "id" as soon as it reads it
 * and rejects a missing one once the object is closed. toJson refuses a null message and writes
 * the id.
 */
package co.brimevio.plus.inappmessaging.messages.downstream

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CancelPiamMessageJsonAdapter(moshi: Moshi) : JsonAdapter<CancelPiamMessage>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")
    override fun fromJson(reader: JsonReader): CancelPiamMessage {
        var id: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // With duplicate "id" keys the last value is kept, but a null in any of them
                // throws.
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'id' was null at ${reader.path}")
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Here an object without "id", such as {}, becomes a JsonDataException instead of a
        // message with a null id.
        return CancelPiamMessage(id
            ?: throw JsonDataException("Required property 'id' missing at ${reader.path}"))
    }

    override fun toJson(writer: JsonWriter, value: CancelPiamMessage?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CancelPiamMessage)"
    }
}
