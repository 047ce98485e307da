/*
 * Converts a UrlAction to and from a JSON object that has one optional "url" key. fromJson reads
 * keys in any order, skips unknown ones, and builds UrlAction with a null url when the key is
 * absent or null. toJson refuses a null action and writes the single key.
 */
package co.brimevio.plus.inappmessaging.action

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UrlActionJsonAdapter(moshi: Moshi) : JsonAdapter<UrlAction>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "url")
    override fun fromJson(reader: JsonReader): UrlAction {
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If "url" appears more than once, the last value read wins.
                0 -> url = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Both the name and the value of an unknown key must be consumed so that the
                    // loop stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UrlAction(url)
    }

    override fun toJson(writer: JsonWriter, value: UrlAction?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(UrlAction)"
    }
}
