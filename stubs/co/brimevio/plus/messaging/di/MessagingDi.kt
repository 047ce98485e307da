// Stands in for the push SDK's core module, which can't be had: the host of the in-app messaging
// component. Constructor only.
package co.brimevio.plus.messaging.di

import android.content.Context
import co.brimevio.plus.AppManifest
import co.brimevio.plus.UserCredentials
import co.brimevio.plus.internal.BrimevioMoshi
import co.brimevio.plus.messaging.PostOffice
import co.brimevio.plus.messaging.fcm.FcmTokenStore
import co.brimevio.plus.messaging.fcm.di.AppDeviceInfo
import co.brimevio.plus.messaging.fcm.di.FcmMessaging
import co.brimevio.plus.utils.DeviceIDHelper

class CourierLounge(val moshi: BrimevioMoshi, val appDeviceInfo: AppDeviceInfo, val fcmMessaging: FcmMessaging, val appManifest: AppManifest)

class DeviceRegistrar(
    val fcmTokenStore: FcmTokenStore, val deviceIdHelper: DeviceIDHelper, val appManifest: AppManifest,
    val userCredentials: UserCredentials, val context: Context
)

class MessageDispatcher(val postOffice: PostOffice, val courierLounge: CourierLounge, val moshi: BrimevioMoshi)
