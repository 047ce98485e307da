// Stands in for the push SDK's core module, which can't be had: the host of the in-app messaging
// component. Constructor only.
package co.brimevio.plus.messaging.fcm.di

import android.content.Context
import co.brimevio.plus.AppManifest
import co.brimevio.plus.internal.BrimevioMoshi
import co.brimevio.plus.messaging.PostOffice
import co.brimevio.plus.messaging.fcm.FcmTokenStore

class AppDeviceInfo(val context: Context, val appManifest: AppManifest)

class FcmHandler(val fcmTokenStore: FcmTokenStore, val fcmMessaging: FcmMessaging)

class FcmMessageDispatcher(val postOffice: PostOffice)

class FcmMessaging(val postOffice: PostOffice, val moshi: BrimevioMoshi, val dispatcher: FcmMessageDispatcher, val appDeviceInfo: AppDeviceInfo)
