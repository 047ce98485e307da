/*
 * Converts PiamButton to and from JSON whose short keys "color", "bg", "dir" and "size" hold
 * textColor, backgroundColor, textDirection and textSize. The action goes through whatever
 * MessageListener adapter Moshi supplies, and the three text fields share one nullable string
 * adapter. Reading fills absent keys from the constructor's defaults; writing always emits all six
 * keys.
 */
package co.brimevio.plus.inappmessaging.messages.downstream

import app.core.di.images.MessageListener
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PiamButtonJsonAdapter(moshi: Moshi) : JsonAdapter<PiamButton>() {
    /**
     * Positions are the indexes selectName returns, and the when branches 0 to 5 below match them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("action",
        "text",
        "color",
        "bg",
        "dir",
        "size")

    /**
     * With the inAppAdapters factory registered, this resolves to the null-safe ActionAdapter, so
     * a JSON null action reads as null and is rejected below.
     */
    private val messageListenerAdapter: JsonAdapter<MessageListener> =
        moshi.adapter(MessageListener::class.java, emptySet(), "action")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "text")

    private val nullableViewDirectionAdapter: JsonAdapter<ViewDirection?> =
        moshi.adapter(ViewDirection::class.java, emptySet(), "textDirection")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "textSize")

    override fun fromJson(reader: JsonReader): PiamButton {
        var action: MessageListener? = null
        var text: String? = null
        var textColor: String? = null
        var backgroundColor: String? = null
        var textDirection: ViewDirection? = null
        // The flags tell an explicit null from an absent key: {"dir":null} sets textDirection to
        // null, while {} keeps the constructor's default.
        var textDirectionSet = false
        var textSize: Int? = null
        var textSizeSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A missing action is allowed and falls back to the default below; only an
                // explicit null is rejected.
                0 -> action = messageListenerAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'action' was null at ${reader.path}")
                1 -> text = nullableStringAdapter.fromJson(reader)
                2 -> textColor = nullableStringAdapter.fromJson(reader)
                3 -> backgroundColor = nullableStringAdapter.fromJson(reader)
                4 -> {
                    textDirection = nullableViewDirectionAdapter.fromJson(reader)
                    textDirectionSet = true
                }
                5 -> {
                    textSize = nullableIntAdapter.fromJson(reader)
                    textSizeSet = true
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys that were absent keep the constructor's defaults.
        val result = PiamButton(text = text,
            textColor = textColor,
            backgroundColor = backgroundColor)
        // Action can never be read as null, so ?: is enough for it; dir and size need their flags
        // because null is a valid value for them.
        return result.copy(action = action ?: result.action,
            textDirection = if (textDirectionSet) textDirection else result.textDirection,
            textSize = if (textSizeSet) textSize else result.textSize)
    }

    override fun toJson(writer: JsonWriter, value: PiamButton?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("action")
        // Null values are written as JSON null, so reading the output back takes the explicit-null
        // branches and restores the same nulls.
        messageListenerAdapter.toJson(writer, value.action)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value.text)
        writer.name("color")
        nullableStringAdapter.toJson(writer, value.textColor)
        writer.name("bg")
        nullableStringAdapter.toJson(writer, value.backgroundColor)
        writer.name("dir")
        nullableViewDirectionAdapter.toJson(writer, value.textDirection)
        writer.name("size")
        nullableIntAdapter.toJson(writer, value.textSize)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PiamButton)"
    }
}
