/*
 * Injected bundle of the post office and the in-app controller that the message handlers share.
 */
package app.core.di.outbox

import app.core.di.PiamController
import co.brimevio.plus.messaging.PostOffice
import javax.inject.Inject

class InAppHandlerDeps @Inject constructor(
        val postOffice: PostOffice,
        val piamController: PiamController
) {
}
