package co.brimevio.plus.inappmessaging

import app.core.di.PiamController
import app.core.di.Service
import app.core.di.StorageHolder
import app.core.di.analytics.ProgrammaticEventsRelay
import co.brimevio.plus.internal.BrimevioMoshi
import javax.inject.Inject

/**
 * The component's public API, registered with the SDK.
 */
class BrimevioInAppMessaging @Inject constructor(
        val storageHolder: StorageHolder,
        val service: Service,
        val piamController: PiamController,
        val moshi: BrimevioMoshi,
        private val programmaticEventsRelay: ProgrammaticEventsRelay
) {
    /** Fires an event by name: the kept messages waiting for it are shown. */
    fun triggerEvent(name: String) {
        programmaticEventsRelay.programmaticEventsRelay.accept(name)
    }
}
