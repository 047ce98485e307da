package co.brimevio.plus.inappmessaging.action

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

/**
 * Reads and writes an action that has no fields: every key is skipped, and it is written as {}.
 */
open class FieldlessActionJsonAdapter<T : Any>(private val create: () -> T) : JsonAdapter<T>() {
    override fun fromJson(reader: JsonReader): T {
        reader.beginObject()
        while (reader.hasNext()) {
            reader.skipName()
            reader.skipValue()
        }
        reader.endObject()
        return create()
    }

    override fun toJson(writer: JsonWriter, value: T?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(${create()::class.java.simpleName})"
    }
}
