/*
 * Handles a downstream cancel message by removing the message with the same id from the
 * controller's message store, after writing a trace log.
 */
package app.core.di.outbox

import co.brimevio.plus.inappmessaging.messages.downstream.CancelPiamMessage
import co.brimevio.plus.utils.log.Plog

class CancelMessageHandler(private val handler: InAppHandlerDeps) : (CancelPiamMessage) -> Unit {
    override fun invoke(downstreamMessage: CancelPiamMessage) {
        Plog.trace("InAppMessaging", "Cancel message received")
        handler.piamController.messageStore.remove(downstreamMessage.id)
    }
}
