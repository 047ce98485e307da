package co.brimevio.plus.inappmessaging.messages.downstream

import app.core.di.images.MessageListener
import co.brimevio.plus.inappmessaging.action.DismissAction
import co.brimevio.plus.messaging.DownstreamMessageParser
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * An in-app message: its title, content and buttons, and when it may be shown.
 */
@JsonClass(generateAdapter = true)
data class PiamMessage(
        @Json(name = "id") val id: String,
        @Json(name = "title") @JvmField val title: PiamText?,
        @Json(name = "content") @JvmField val content: PiamText?,
        @Json(name = "buttons") @JvmField val buttons: List<PiamButton> = emptyList(),
        @Json(name = "display_condition") val displayCondition: DisplayCondition = DisplayCondition()
) {
    class Parser(messageType: Int) : DownstreamMessageParser<PiamMessage>(messageType, { PiamMessageJsonAdapter(it) })

    companion object {
        /** A button's action when the message gives none: it closes the message. */
        @JvmField
        val DEFAULT_ACTION: MessageListener = DismissAction()
    }
}

/**
 * A text of a message: its title or its content.
 */
class PiamText(@JvmField val text: String?)
