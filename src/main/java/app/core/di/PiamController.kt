package app.core.di

import app.core.di.component.CoreComponentApi
import app.core.di.display.PiamDisplayer
import co.brimevio.plus.inappmessaging.messages.downstream.PiamMessage
import co.brimevio.plus.internal.BrimevioInternals
import co.brimevio.plus.utils.log.Plog
import javax.inject.Inject

/**
 * Keeps the received in-app messages and owns the displayer that shows them.
 */
class PiamController @Inject constructor(
        val service: Service,
        val prefs: Prefs,
        val router: Router
) {
    val messageStore = prefs.messages

    /** Built on first use, once the component is registered, and injected through it. */
    val display: PiamDisplayer by lazy {
        PiamDisplayer(service, prefs).also {
            BrimevioInternals.getComponent(CoreComponentApi::class.java)!!.injectPiamDisplayer(it)
        }
    }

    fun handleMessage(message: PiamMessage) {
        Plog.trace("InAppMessaging", "In app message received", "id" to message.id)
        messageStore.put(message)
    }
}
