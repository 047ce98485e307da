// Stands in for the push SDK's core module, which can't be had: the host of the in-app messaging
// component. The PostOffice keeps a mailbox per downstream message type; the push service's delivery
// (onMessageReceived) parses the data with that mailbox's parser and calls its handler.
package co.brimevio.plus.messaging

import co.brimevio.plus.BrimevioLifecycle
import co.brimevio.plus.internal.BrimevioConfig
import co.brimevio.plus.internal.BrimevioMoshi
import co.brimevio.plus.internal.task.TaskScheduler
import co.brimevio.plus.messaging.di.DeviceRegistrar
import co.brimevio.plus.utils.log.Plog
import android.content.Context
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

/** Parses the data of one downstream message type with the adapter built from the SDK's Moshi. */
open class DownstreamMessageParser<T>(val messageType: Int, private val adapterFactory: (Moshi) -> JsonAdapter<T>) {
    fun parse(moshi: BrimevioMoshi, data: Map<String, Any?>): T =
        adapterFactory(moshi.moshi).fromJsonValue(data) ?: throw IllegalArgumentException("Message type $messageType parsed to null")
}

class MessageStore(val moshi: BrimevioMoshi, val config: BrimevioConfig, val context: Context)

class PostOffice(
    val taskScheduler: TaskScheduler, val messageStore: MessageStore, val registrar: DeviceRegistrar,
    private val moshi: BrimevioMoshi, val config: BrimevioConfig, val lifecycle: BrimevioLifecycle
) {
    private val mailBoxes = mutableMapOf<Int, (Map<String, Any?>) -> Unit>()

    fun <T> mailBox(parser: DownstreamMessageParser<T>, handler: (T) -> Unit, errorHandler: (Map<*, *>) -> Unit = {}) {
        synchronized(mailBoxes) {
            mailBoxes[parser.messageType] = { data ->
                try {
                    handler(parser.parse(moshi, data))
                } catch (e: Exception) {
                    Plog.error("Messaging", "Failed to handle downstream message", "type" to parser.messageType, "error" to e)
                    errorHandler(data)
                }
            }
        }
    }

    /** The push service's delivery of one downstream message; false when no mailbox takes its type. */
    fun onMessageReceived(messageType: Int, data: Map<String, Any?>): Boolean {
        val mailBox = synchronized(mailBoxes) { mailBoxes[messageType] } ?: return false
        mailBox(data)
        return true
    }
}
