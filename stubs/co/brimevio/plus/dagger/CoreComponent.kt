// Stands in for the push SDK's core module, which can't be had: the host of the in-app messaging
// component. What the core's Dagger component hands out (DaggerCoreComponent builds it).
package co.brimevio.plus.dagger

import android.content.Context
import android.content.SharedPreferences
import android.telephony.TelephonyManager
import co.brimevio.plus.AppManifest
import co.brimevio.plus.BrimevioLifecycle
import co.brimevio.plus.BrimevioPrivacy
import co.brimevio.plus.DebugCommands
import co.brimevio.plus.RegistrationManager
import co.brimevio.plus.TagManager
import co.brimevio.plus.TopicManager
import co.brimevio.plus.UserCredentials
import co.brimevio.plus.courier.UpstreamSender
import co.brimevio.plus.dispatcher.MessageDispatcher
import co.brimevio.plus.internal.BrimevioConfig
import co.brimevio.plus.internal.BrimevioMoshi
import co.brimevio.plus.internal.task.TaskScheduler
import co.brimevio.plus.messaging.MessageStore
import co.brimevio.plus.messaging.PostOffice
import co.brimevio.plus.messaging.di.CourierLounge
import co.brimevio.plus.messaging.fcm.FcmService
import co.brimevio.plus.messaging.fcm.FcmTokenStore
import co.brimevio.plus.messaging.fcm.di.AppDeviceInfo
import co.brimevio.plus.messaging.fcm.di.FcmHandler
import co.brimevio.plus.messaging.fcm.di.FcmMessaging
import co.brimevio.plus.tasks.RegistrationTask
import co.brimevio.plus.tasks.UpstreamSenderTask
import co.brimevio.plus.utils.ApplicationInfoHelper
import co.brimevio.plus.utils.BrimevioStorage
import co.brimevio.plus.utils.DeviceIDHelper
import co.brimevio.plus.utils.DeviceInfoHelper
import co.brimevio.plus.utils.GeoUtils
import co.brimevio.plus.utils.HttpUtils
import co.brimevio.plus.utils.NetworkInfoHelper

interface CoreComponent {
    fun appManifest(): AppManifest?
    fun applicationInfoHelper(): ApplicationInfoHelper?
    fun config(): BrimevioConfig?
    fun context(): Context?
    fun courierLounge(): CourierLounge?
    fun debugCommands(): DebugCommands?
    fun deviceIdHelper(): DeviceIDHelper?
    fun deviceInfoHelper(): DeviceInfoHelper?
    fun fcmHandler(): FcmHandler?
    fun fcmMessaging(): FcmMessaging?
    fun fcmServiceManager(): AppDeviceInfo?
    fun fcmTokenStore(): FcmTokenStore?
    fun geoUtils(): GeoUtils?
    fun httpUtils(): HttpUtils?
    fun inject(service: FcmService?)
    fun inject(task: RegistrationTask?)
    fun inject(task: UpstreamSenderTask?)
    fun messageDispatcher(): MessageDispatcher?
    fun messageStore(): MessageStore?
    fun moshi(): BrimevioMoshi?
    fun networkInfoHelper(): NetworkInfoHelper?
    fun postOffice(): PostOffice?
    fun brimevioLifecycle(): BrimevioLifecycle?
    fun brimevioPrivacy(): BrimevioPrivacy?
    fun registrationManager(): RegistrationManager?
    fun sharedPreferences(): SharedPreferences?
    fun storage(): BrimevioStorage?
    fun tagManager(): TagManager?
    fun taskScheduler(): TaskScheduler?
    fun telephonyManager(): TelephonyManager?
    fun topicManager(): TopicManager?
    fun upstreamSender(): UpstreamSender?
    fun userCredentials(): UserCredentials?
}
