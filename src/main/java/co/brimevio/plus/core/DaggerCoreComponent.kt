/*
 * Wires the core object graph by hand: the constructor runs initProviders, which creates one
 * Provider per dependency and feeds each the providers it depends on. The CoreComponent accessors
 * then read from those providers. Most providers are wrapped in DoubleCheck, so the first get()
 * builds the object and every later get() returns that same instance; this is how services such as
 * the post office and storage are shared. Several accessors, such as registrationManager,
 * messageDispatcher and debugCommands, build new objects on each call from those shared instances.
 * Every accessor dereferences the provider fields with !!, so initProviders must have filled them
 * before any accessor runs.
 */
package co.brimevio.plus.core

import android.content.Context
import android.content.SharedPreferences
import android.telephony.TelephonyManager

import co.brimevio.plus.AppManifest
import co.brimevio.plus.AppManifestProvider_Factory
import co.brimevio.plus.DebugCommands
import co.brimevio.plus.MessageSender
import co.brimevio.plus.BrimevioLifecycle
import co.brimevio.plus.BrimevioLifecycleImpl_Factory
import co.brimevio.plus.BrimevioPrivacy
import co.brimevio.plus.BrimevioPrivacyImpl_Factory
import co.brimevio.plus.RegistrationManager
import co.brimevio.plus.TagManager
import co.brimevio.plus.TagManagerImpl_Factory
import co.brimevio.plus.TopicManager
import co.brimevio.plus.TopicManagerImpl_Factory
import co.brimevio.plus.TopicMessageFilter
import co.brimevio.plus.UserCredentials
import co.brimevio.plus.UserCredentials_Factory
import co.brimevio.plus.dagger.CoreComponent
import co.brimevio.plus.config.di.BrimevioConfigFactory
import co.brimevio.plus.dispatcher.MessageDispatcher
import co.brimevio.plus.messaging.di.CourierLounge
import co.brimevio.plus.messaging.di.DeviceRegistrar
import co.brimevio.plus.messaging.di.DeviceRegistrarFactory
import co.brimevio.plus.messaging.di.MessageStoreFactory
import co.brimevio.plus.messaging.di.MessagingCoreFactory
import co.brimevio.plus.messaging.di.PostOfficeFactory
import co.brimevio.plus.courier.UpstreamSender
import co.brimevio.plus.courier.UpstreamSenderFactory
import co.brimevio.plus.messaging.fcm.di.AppDeviceInfo
import co.brimevio.plus.messaging.fcm.di.AppDeviceInfoFactory
import co.brimevio.plus.messaging.fcm.di.FcmHandler
import co.brimevio.plus.messaging.fcm.di.FcmMessageDispatcher
import co.brimevio.plus.messaging.fcm.di.FcmMessaging
import co.brimevio.plus.messaging.fcm.di.FcmTokenStoreFactory
import co.brimevio.plus.messaging.fcm.di.FcmTopicSubscriberFactory
import co.brimevio.plus.messaging.fcm.di.OfficeNotifierFactory
import co.brimevio.plus.messaging.fcm.di.PostOfficeRouterFactory
import co.brimevio.plus.messaging.fcm.di.TokenRefresherFactory
import co.brimevio.plus.messaging.MessageStore
import co.brimevio.plus.messaging.PostOffice
import co.brimevio.plus.messaging.fcm.FcmService
import co.brimevio.plus.messaging.fcm.FcmTokenStore
import co.brimevio.plus.messaging.fcm.FcmTopicSubscriber
import co.brimevio.plus.tasks.RegistrationTask
import co.brimevio.plus.tasks.UpstreamSenderTask
import co.brimevio.plus.utils.ApplicationInfoHelper
import co.brimevio.plus.utils.ApplicationInfoHelper_Factory
import co.brimevio.plus.utils.DeviceIDHelper
import co.brimevio.plus.utils.DeviceIDHelper_Factory
import co.brimevio.plus.utils.DeviceInfoHelper
import co.brimevio.plus.utils.DeviceInfoHelper_Factory
import co.brimevio.plus.utils.GeoUtils
import co.brimevio.plus.utils.GeoUtils_Factory
import co.brimevio.plus.utils.HttpUtils
import co.brimevio.plus.utils.HttpUtils_Factory
import co.brimevio.plus.utils.NetworkInfoHelper
import co.brimevio.plus.utils.BrimevioStorage
import co.brimevio.plus.utils.BrimevioStorage_Factory
import co.brimevio.plus.internal.BrimevioConfig
import co.brimevio.plus.internal.BrimevioMoshi
import co.brimevio.plus.internal.task.TaskScheduler
import co.brimevio.plus.internal.task.TaskScheduler_Factory

import com.google.android.gms.location.FusedLocationProviderClient

import dagger.internal.DoubleCheck

import javax.inject.Provider

/**
 * The coreModule is kept as a property and passed to initProviders, which uses it for the Context,
 * Moshi, SharedPreferences and location client factories.
 */
class DaggerCoreComponent constructor(val coreModule: CoreModule) : CoreComponent {
    /**
     * Every provider field starts as null and is assigned in initProviders. Each use therefore
     * goes through !!, which throws NullPointerException if a field is read before it has been
     * assigned.
     */
    var contextProvider: Provider<Context>? = null
    var moshiProvider: Provider<BrimevioMoshi>? = null
    var configProvider: Provider<BrimevioConfig>? = null
    var storageProvider: Provider<BrimevioStorage>? = null
    var taskSchedulerProvider: Provider<TaskScheduler>? = null
    var messageStoreProvider: Provider<MessageStore>? = null
    var applicationInfoHelperProvider: Provider<ApplicationInfoHelper>? = null
    var brimevioPrivacyProvider: Provider<BrimevioPrivacy>? = null
    var appManifestProvider: Provider<AppManifest>? = null
    var appDeviceInfoProvider: Provider<AppDeviceInfo>? = null
    var fcmTokenStoreProvider: Provider<FcmTokenStore>? = null
    var deviceIdHelperProvider: Provider<DeviceIDHelper>? = null
    var userCredentialsProvider: Provider<UserCredentials>? = null
    var deviceRegistrarProvider: Provider<DeviceRegistrar>? = null
    var brimevioLifecycleProvider: Provider<BrimevioLifecycle>? = null
    var postOfficeProvider: Provider<PostOffice>? = null
    var fcmMessageDispatcherProvider: Provider<FcmMessageDispatcher>? = null
    var fcmMessagingProvider: Provider<FcmMessaging>? = null
    var courierLoungeProvider: Provider<CourierLounge>? = null
    var deviceInfoHelperProvider: Provider<DeviceInfoHelper>? = null
    var fcmTopicSubscriberProvider: Provider<FcmTopicSubscriber>? = null
    var topicManagerProvider: Provider<TopicManager>? = null
    var sharedPreferencesProvider: Provider<SharedPreferences>? = null
    var tagManagerProvider: Provider<TagManager>? = null
    var upstreamSenderProvider: Provider<UpstreamSender>? = null
    var fusedLocationClientProvider: Provider<FusedLocationProviderClient>? = null
    var geoUtilsProvider: Provider<GeoUtils>? = null
    var httpUtilsProvider: Provider<HttpUtils>? = null
    var fcmHandlerProvider: Provider<FcmHandler>? = null
    /**
     * Builds the providers in dependency order. Each factory receives its inputs through !!, so a
     * provider must be assigned above any line that passes it on. For example, moving the
     * configProvider line below taskSchedulerProvider would throw NullPointerException during
     * construction. Creating a provider creates no object; DoubleCheck defers construction to the
     * first get() and keeps the result.
     */
    fun initProviders(coreModule: CoreModule) {
        contextProvider = DoubleCheck.provider(ContextFactory(coreModule) as Provider<Context>)
        moshiProvider = DoubleCheck.provider(BrimevioMoshiFactory(coreModule) as Provider<BrimevioMoshi>)
        // Needs both contextProvider and moshiProvider, so those two must be assigned first.
        configProvider = DoubleCheck.provider(BrimevioConfigFactory(contextProvider!!, moshiProvider!!) as Provider<BrimevioConfig>)
        storageProvider = DoubleCheck.provider(BrimevioStorage_Factory.create(moshiProvider!!, contextProvider!!))
        taskSchedulerProvider = DoubleCheck.provider(TaskScheduler_Factory.create(contextProvider!!, configProvider!!, storageProvider!!))
        messageStoreProvider = DoubleCheck.provider(MessageStoreFactory(moshiProvider!!, configProvider!!, contextProvider!!) as Provider<MessageStore>)
        // Not wrapped in DoubleCheck, so whether each get() yields a fresh helper depends on the
        // factory. It feeds the app manifest provider below.
        applicationInfoHelperProvider = ApplicationInfoHelper_Factory.create(contextProvider!!)
        brimevioPrivacyProvider = DoubleCheck.provider(
            BrimevioPrivacyImpl_Factory(
                configProvider!!
            )
        )
        appManifestProvider = DoubleCheck.provider(
            AppManifestProvider_Factory(
                applicationInfoHelperProvider!!,
                brimevioPrivacyProvider!!,
                configProvider!!
            )
        )
        appDeviceInfoProvider = DoubleCheck.provider(
            AppDeviceInfoFactory(
                contextProvider!!,
                appManifestProvider!!
            ) as Provider<AppDeviceInfo>
        )
        fcmTokenStoreProvider = DoubleCheck.provider(
            FcmTokenStoreFactory(
                appDeviceInfoProvider!!,
                storageProvider!!
            ) as Provider<FcmTokenStore>
        )
        deviceIdHelperProvider = DoubleCheck.provider(
            DeviceIDHelper_Factory.create(
                contextProvider!!,
                appManifestProvider!!
            )
        )
        userCredentialsProvider = DoubleCheck.provider(
            UserCredentials_Factory(
                storageProvider!!
            )
        )
        // Left without DoubleCheck, unlike its neighbours, so any reuse of the registrar across
        // get() calls depends on DeviceRegistrarFactory.
        deviceRegistrarProvider = DeviceRegistrarFactory(fcmTokenStoreProvider!!, deviceIdHelperProvider!!, appManifestProvider!!, userCredentialsProvider!!, contextProvider!!) as Provider<DeviceRegistrar>
        brimevioLifecycleProvider = DoubleCheck.provider(
            BrimevioLifecycleImpl_Factory(
                contextProvider!!
            )
        )
        // The dispatcher, FCM messaging, topic manager, tag manager and upstream sender providers
        // below all take postOfficeProvider. Because it is DoubleCheck-wrapped, any of them that
        // call get() receive the same PostOffice.
        postOfficeProvider = DoubleCheck.provider(
            PostOfficeFactory(
                taskSchedulerProvider!!,
                messageStoreProvider!!,
                deviceRegistrarProvider!!,
                moshiProvider!!,
                configProvider!!,
                brimevioLifecycleProvider!!
            ) as Provider<PostOffice>
        )
        // Uncached, and built only from the post office provider.
        fcmMessageDispatcherProvider = OfficeNotifierFactory(postOfficeProvider!!) as Provider<FcmMessageDispatcher>
        fcmMessagingProvider = DoubleCheck.provider(
            PostOfficeRouterFactory(postOfficeProvider!!, moshiProvider!!, fcmMessageDispatcherProvider!!, appDeviceInfoProvider!!) as Provider<FcmMessaging>
        )
        courierLoungeProvider = DoubleCheck.provider(
            MessagingCoreFactory(
                moshiProvider!!,
                appDeviceInfoProvider!!,
                fcmMessagingProvider!!,
                appManifestProvider!!
            ) as Provider<CourierLounge>
        )
        deviceInfoHelperProvider = DoubleCheck.provider(
            DeviceInfoHelper_Factory.create(contextProvider!!)
        )
        // Uncached; its only input is the shared AppDeviceInfo provider.
        fcmTopicSubscriberProvider = FcmTopicSubscriberFactory(appDeviceInfoProvider!!) as Provider<FcmTopicSubscriber>
        topicManagerProvider = DoubleCheck.provider(
            TopicManagerImpl_Factory(
                fcmTopicSubscriberProvider!!,
                postOfficeProvider!!,
                appManifestProvider!!,
                storageProvider!!
            )
        )
        sharedPreferencesProvider = DoubleCheck.provider(
            SharedPreferencesFactory(
                coreModule,
                contextProvider!!
            )
        )
        tagManagerProvider = DoubleCheck.provider(
            TagManagerImpl_Factory(
                postOfficeProvider!!,
                storageProvider!!
            )
        )
        upstreamSenderProvider = DoubleCheck.provider(
            UpstreamSenderFactory(postOfficeProvider!!, courierLoungeProvider!!, moshiProvider!!)
        )
        // Not wrapped in DoubleCheck; it is passed straight into the GeoUtils factory.
        fusedLocationClientProvider = FusedLocationClientFactory(coreModule, contextProvider!!)
        geoUtilsProvider = DoubleCheck.provider(
            GeoUtils_Factory.create(
                contextProvider!!,
                fusedLocationClientProvider!!,
                appManifestProvider!!
            )
        )
        httpUtilsProvider = DoubleCheck.provider(HttpUtils_Factory.create())
        // Built from the cached token store and FCM messaging providers, so it works with the same
        // FcmTokenStore that inject hands to RegistrationTask.
        fcmHandlerProvider = DoubleCheck.provider(
            TokenRefresherFactory(fcmTokenStoreProvider!!, fcmMessagingProvider!!) as Provider<FcmHandler>
        )
    }

    /**
     * Kotlin runs property initializers and init blocks top to bottom, so the = null initializers
     * above have already run here. If this block moved above them, those initializers would reset
     * every provider to null after initProviders had filled them.
     */
    init {
        initProviders(coreModule)
    }

    override fun appManifest(): AppManifest? {
        return appManifestProvider!!.get()
    }

    /**
     * Builds a new ApplicationInfoHelper on each call, straight from the shared Context rather
     * than through applicationInfoHelperProvider. The second !! throws if the context provider
     * yields null.
     */
    override fun applicationInfoHelper(): ApplicationInfoHelper? {
        return ApplicationInfoHelper(
            contextProvider!!.get()!!
        )
    }

    override fun config(): BrimevioConfig? {
        return configProvider!!.get()
    }

    override fun context(): Context? {
        return contextProvider!!.get()
    }

    override fun courierLounge(): CourierLounge? {
        return courierLoungeProvider!!.get()
    }

    /**
     * Assembles a new DebugCommands on each call. The registration manager and application info
     * helper are freshly built by the accessors; every other argument is the cached instance from
     * its DoubleCheck provider.
     */
    override fun debugCommands(): DebugCommands? {
        return DebugCommands(
            registrationManager(),
            appManifestProvider!!.get(),
            postOfficeProvider!!.get(),
            taskSchedulerProvider!!.get(),
            configProvider!!.get(),
            messageStoreProvider!!.get(),
            contextProvider!!.get(),
            moshiProvider!!.get(),
            topicManagerProvider!!.get(),
            applicationInfoHelper(),
            deviceIdHelperProvider!!.get(),
            appDeviceInfoProvider!!.get(),
            brimevioLifecycleProvider!!.get(),
            brimevioPrivacyProvider!!.get(),
            fcmTokenStoreProvider!!.get(),
            tagManagerProvider!!.get(),
            geoUtilsProvider!!.get()
        )
    }

    override fun deviceIdHelper(): DeviceIDHelper? {
        return deviceIdHelperProvider!!.get()
    }

    override fun deviceInfoHelper(): DeviceInfoHelper? {
        return deviceInfoHelperProvider!!.get()
    }

    override fun fcmHandler(): FcmHandler? {
        return fcmHandlerProvider!!.get()
    }

    override fun fcmMessaging(): FcmMessaging? {
        return fcmMessagingProvider!!.get()
    }

    /**
     * Returns the shared AppDeviceInfo, the same instance given to the token store, FCM messaging,
     * courier lounge and topic subscriber factories.
     */
    override fun fcmServiceManager(): AppDeviceInfo? {
        return appDeviceInfoProvider!!.get()
    }

    override fun fcmTokenStore(): FcmTokenStore? {
        return fcmTokenStoreProvider!!.get()
    }

    override fun geoUtils(): GeoUtils? {
        return geoUtilsProvider!!.get()
    }

    override fun httpUtils(): HttpUtils? {
        return httpUtilsProvider!!.get()
    }

    override fun inject(service: FcmService?) {
    }

    /**
     * A null task makes task!! throw. The task receives the shared token store and a newly built
     * RegistrationManager on each injection.
     */
    override fun inject(task: RegistrationTask?) {
        task!!.fcmTokenStore = fcmTokenStoreProvider!!.get()
        task.registrationManager = registrationManager()
    }

    /**
     * Both values are cached instances, so every injected task shares one PostOffice and one
     * UpstreamSender.
     */
    override fun inject(task: UpstreamSenderTask?) {
        task!!.postOffice = postOfficeProvider!!.get()
        task.upstreamSender = upstreamSenderProvider!!.get()
    }

    /**
     * Each call makes a new MessageDispatcher, MessageSender, TopicMessageFilter,
     * RegistrationManager and ApplicationInfoHelper. The post office given to the dispatcher and
     * to the sender is the one cached instance, so both act on the same PostOffice.
     */
    override fun messageDispatcher(): MessageDispatcher? {
        return MessageDispatcher(
            postOfficeProvider!!.get(),
            MessageSender(postOfficeProvider!!.get()),
            registrationManager(),
            TopicMessageFilter(topicManagerProvider!!.get()),
            configProvider!!.get(),
            applicationInfoHelper()
        )
    }

    override fun messageStore(): MessageStore? {
        return messageStoreProvider!!.get()
    }

    override fun moshi(): BrimevioMoshi? {
        return moshiProvider!!.get()
    }

    /**
     * A new helper on each call; the TelephonyManager passed in may be null, as telephonyManager
     * shows.
     */
    override fun networkInfoHelper(): NetworkInfoHelper? {
        return NetworkInfoHelper(
            contextProvider!!.get(),
            telephonyManager()
        )
    }

    override fun postOffice(): PostOffice? {
        return postOfficeProvider!!.get()
    }

    override fun brimevioLifecycle(): BrimevioLifecycle? {
        return brimevioLifecycleProvider!!.get()
    }

    override fun brimevioPrivacy(): BrimevioPrivacy? {
        return brimevioPrivacyProvider!!.get()
    }

    /**
     * Each call constructs a new RegistrationManager. All its inputs except the
     * ApplicationInfoHelper are cached, so separate managers still share the same post office,
     * token store, storage and scheduler.
     */
    override fun registrationManager(): RegistrationManager? {
        return RegistrationManager(
            contextProvider!!.get(),
            postOfficeProvider!!.get(),
            fcmTokenStoreProvider!!.get(),
            deviceInfoHelperProvider!!.get(),
            deviceIdHelperProvider!!.get(),
            brimevioLifecycleProvider!!.get(),
            topicManagerProvider!!.get(),
            taskSchedulerProvider!!.get(),
            applicationInfoHelper(),
            storageProvider!!.get()
        )
    }

    override fun sharedPreferences(): SharedPreferences? {
        return sharedPreferencesProvider!!.get()
    }

    override fun storage(): BrimevioStorage? {
        return storageProvider!!.get()
    }

    override fun tagManager(): TagManager? {
        return tagManagerProvider!!.get()
    }

    override fun taskScheduler(): TaskScheduler? {
        return taskSchedulerProvider!!.get()
    }

    /**
     * Looks the service up on the application context on each call. The safe cast gives null when
     * the lookup yields null or something other than a TelephonyManager, while the !! on the
     * context throws if the context provider yields null.
     */
    override fun telephonyManager(): TelephonyManager? {
        return contextProvider!!.get()!!.applicationContext
            .getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
    }

    override fun topicManager(): TopicManager? {
        return topicManagerProvider!!.get()
    }

    override fun upstreamSender(): UpstreamSender? {
        return upstreamSenderProvider!!.get()
    }

    override fun userCredentials(): UserCredentials? {
        return userCredentialsProvider!!.get()
    }
}
