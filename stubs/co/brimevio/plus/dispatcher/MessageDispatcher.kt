// Stands in for the push SDK's core module, which can't be had: the host of the in-app messaging
// component. Constructor only.
package co.brimevio.plus.dispatcher

import co.brimevio.plus.MessageSender
import co.brimevio.plus.RegistrationManager
import co.brimevio.plus.TopicMessageFilter
import co.brimevio.plus.internal.BrimevioConfig
import co.brimevio.plus.messaging.PostOffice
import co.brimevio.plus.utils.ApplicationInfoHelper

class MessageDispatcher(
    val postOffice: PostOffice, val messageSender: MessageSender, val registrationManager: RegistrationManager?,
    val topicMessageFilter: TopicMessageFilter, val config: BrimevioConfig, val applicationInfoHelper: ApplicationInfoHelper?
)
