// Stands in for the push SDK's core module, which can't be had: the host of the in-app messaging
// component. Constructor only; the push service itself is not rebuilt.
package co.brimevio.plus.messaging.fcm

import co.brimevio.plus.messaging.fcm.di.AppDeviceInfo
import co.brimevio.plus.utils.BrimevioStorage

class FcmService

class FcmTokenStore(val appDeviceInfo: AppDeviceInfo, val storage: BrimevioStorage)

class FcmTopicSubscriber(val appDeviceInfo: AppDeviceInfo)
