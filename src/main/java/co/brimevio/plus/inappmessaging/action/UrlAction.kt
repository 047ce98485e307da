/*
 * Declares the action that MoshiAdapters reads and writes under the type name "url".
 */
package co.brimevio.plus.inappmessaging.action

import android.content.Intent
import android.net.Uri
import app.core.di.images.MessageListener
import app.core.di.images.PiamMessageContext
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Opens the URL in whatever app views it.
 */
@JsonClass(generateAdapter = true)
class UrlAction(@Json(name = "url") val url: String?) : MessageListener {
    override fun onMessageReady(piamMessageContext: PiamMessageContext) {
        // A missing or null url does nothing, so the button only closes the dialog.
        if (url != null) {
            startActivity(piamMessageContext, Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
    }
}
