package co.brimevio.plus.inappmessaging.action

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import app.core.di.images.MessageListener
import app.core.di.images.PiamMessageContext
import co.brimevio.plus.utils.log.Plog
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Starts the intent from the message's context; a missing handler is logged, not thrown.
 */
internal fun startActivity(piamMessageContext: PiamMessageContext, intent: Intent) {
    try {
        piamMessageContext.context.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        Plog.error("InAppMessaging", "No activity for the action", "intent" to intent)
    }
}

/**
 * Starts the named activity of this app, handing it the extra.
 */
@JsonClass(generateAdapter = true)
class UserActivityAction(
        @Json(name = "brimevio_activity_extra") val activityExtra: String?,
        @Json(name = "action_data") val activityClassName: String
) : MessageListener {
    override fun onMessageReady(piamMessageContext: PiamMessageContext) {
        val intent = Intent().setClassName(piamMessageContext.context, activityClassName)
                .putExtra(EXTRA, activityExtra)
        startActivity(piamMessageContext, intent)
    }

    companion object {
        const val EXTRA = "brimevio_activity_extra"
    }
}

/**
 * Starts an intent from its action and its data.
 */
@JsonClass(generateAdapter = true)
class IntentAction(
        @Json(name = "action") val action: String,
        @Json(name = "data") val data: String?
) : MessageListener {
    override fun onMessageReady(piamMessageContext: PiamMessageContext) {
        val intent = Intent(action)
        if (data != null) intent.data = Uri.parse(data)
        startActivity(piamMessageContext, intent)
    }
}

/**
 * Only closes the message, which the displayer does after any button.
 */
@JsonClass(generateAdapter = true)
class DismissAction : MessageListener {
    override fun onMessageReady(piamMessageContext: PiamMessageContext) {
    }
}

/**
 * Opens this app's rating page in the Cafe Bazaar store.
 */
@JsonClass(generateAdapter = true)
class CafeBazaarRateAction : MessageListener {
    override fun onMessageReady(piamMessageContext: PiamMessageContext) {
        val context = piamMessageContext.context
        val intent = Intent(Intent.ACTION_EDIT, Uri.parse("bazaar://details?id=" + context.packageName))
                .setPackage("com.farsitel.bazaar")
        startActivity(piamMessageContext, intent)
    }
}

/**
 * An action of a type this build does not know: nothing runs.
 */
@JsonClass(generateAdapter = true)
class FallbackAction : MessageListener {
    override fun onMessageReady(piamMessageContext: PiamMessageContext) {
    }
}
