// Stands in for the push SDK's core module, which can't be had: the host of the in-app messaging
// component. The fields that DaggerCoreComponent injects.
package co.brimevio.plus.tasks

import co.brimevio.plus.RegistrationManager
import co.brimevio.plus.courier.UpstreamSender
import co.brimevio.plus.messaging.PostOffice
import co.brimevio.plus.messaging.fcm.FcmTokenStore

class RegistrationTask {
    var fcmTokenStore: FcmTokenStore? = null
    var registrationManager: RegistrationManager? = null
}

class UpstreamSenderTask {
    var postOffice: PostOffice? = null
    var upstreamSender: UpstreamSender? = null
}
