/*
 * Converts PiamMessage to and from JSON, reading title and content itself as {"text": ...} objects
 * instead of asking Moshi for a PiamText adapter. The id is required and non-null; title and
 * content may be null or absent; buttons and display_condition may be absent but not null.
 * PiamMessage.Parser builds one of these for its message type.
 */
package co.brimevio.plus.inappmessaging.messages.downstream

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PiamMessageJsonAdapter(moshi: Moshi) : JsonAdapter<PiamMessage>() {
    /**
     * Positions are the indexes selectName returns, and the when branches 0 to 4 below match them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
        "title",
        "content",
        "buttons",
        "display_condition")

    /**
     * Inside title and content only "text" is matched; any other key there is skipped.
     */
    private val textOptions: JsonReader.Options = JsonReader.Options.of("text")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "text")

    /**
     * Each button goes through the PiamButton adapter that Moshi resolves, and so through the
     * MessageListener adapter for its action.
     */
    private val listOfPiamButtonAdapter: JsonAdapter<List<PiamButton>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PiamButton::class.java), emptySet(), "buttons")

    private val displayConditionAdapter: JsonAdapter<DisplayCondition> =
        moshi.adapter(DisplayCondition::class.java, emptySet(), "displayCondition")

    override fun fromJson(reader: JsonReader): PiamMessage {
        var id: String? = null
        var title: PiamText? = null
        var content: PiamText? = null
        var buttons: List<PiamButton>? = null
        var displayCondition: DisplayCondition? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null id fails here; an absent id fails only when the message is
                // built after endObject.
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'id' was null at ${reader.path}")
                1 -> title = readText(reader)
                2 -> content = readText(reader)
                3 -> buttons = listOfPiamButtonAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'buttons' was null at ${reader.path}")
                4 -> displayCondition = displayConditionAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'displayCondition' was null at ${reader.path}")
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Buttons and the display condition keep the constructor's defaults when absent.
        val result = PiamMessage(id = id ?: throw JsonDataException("Required property 'id' missing at ${reader.path}"),
            title = title,
            content = content)
        // With neither key, e.g. {"id":"a"}, the message gets no buttons and DisplayCondition(),
        // whose null event makes PiamMapper match it to the time tick.
        return result.copy(buttons = buttons ?: result.buttons,
            displayCondition = displayCondition ?: result.displayCondition)
    }

    /** A title or content object, {"text": ...}; null stays null. */
    private fun readText(reader: JsonReader): PiamText? {
        // nextNull consumes the JSON null and returns null as the PiamText result.
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        var text: String? = null
        // Any other token, such as a bare string title, makes beginObject throw JsonDataException.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(textOptions)) {
                0 -> text = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without "text", such as {}, still gives a PiamText whose text is null.
        return PiamText(text)
    }

    private fun writeText(writer: JsonWriter, value: PiamText?) {
        if (value == null) {
            // A null title or content is written as JSON null, which readText turns back into
            // null, so the round trip keeps it.
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("text")
        nullableStringAdapter.toJson(writer, value.text)
        writer.endObject()
    }

    override fun toJson(writer: JsonWriter, value: PiamMessage?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("title")
        writeText(writer, value.title)
        writer.name("content")
        writeText(writer, value.content)
        writer.name("buttons")
        listOfPiamButtonAdapter.toJson(writer, value.buttons)
        writer.name("display_condition")
        displayConditionAdapter.toJson(writer, value.displayCondition)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PiamMessage)"
    }
}
