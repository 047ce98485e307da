package co.brimevio.plus.inappmessaging.messages.downstream

import app.core.di.images.MessageListener
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Stores data for a message button
 */
@JsonClass(generateAdapter = true)
data class PiamButton(
        @Json(name = "action") val action: MessageListener = PiamMessage.DEFAULT_ACTION,
        @Json(name = "text") @JvmField val text: String?,
        @Json(name = "color") val textColor: String?,
        @Json(name = "bg") val backgroundColor: String?,
        @Json(name = "dir") var textDirection: ViewDirection? = ViewDirection.CENTER,
        @Json(name = "size") val textSize: Int? = null
)
