/*
 * Passes each downstream in-app message straight to the controller held by the shared
 * dependencies.
 */
package app.core.di.outbox

import co.brimevio.plus.inappmessaging.messages.downstream.PiamMessage

class PiamMessageHandler(private val handler: InAppHandlerDeps) : (PiamMessage) -> Unit {
    override fun invoke(downstreamMessage: PiamMessage) {
        handler.piamController.handleMessage(downstreamMessage)
    }
}
