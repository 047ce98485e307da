// Stands in for the push SDK's core module, which can't be had: the host of the in-app messaging
// component. Constructor-only classes where nothing calls a member; BrimevioLifecycle does its work.
package co.brimevio.plus

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import co.brimevio.plus.internal.BrimevioConfig
import co.brimevio.plus.internal.BrimevioMoshi
import co.brimevio.plus.internal.task.TaskScheduler
import co.brimevio.plus.messaging.MessageStore
import co.brimevio.plus.messaging.PostOffice
import co.brimevio.plus.messaging.fcm.FcmTokenStore
import co.brimevio.plus.messaging.fcm.FcmTopicSubscriber
import co.brimevio.plus.messaging.fcm.di.AppDeviceInfo
import co.brimevio.plus.utils.ApplicationInfoHelper
import co.brimevio.plus.utils.BrimevioStorage
import co.brimevio.plus.utils.DeviceIDHelper
import co.brimevio.plus.utils.DeviceInfoHelper
import co.brimevio.plus.utils.GeoUtils
import dagger.internal.Factory
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.PublishSubject
import javax.inject.Provider

class AppManifest(val applicationInfoHelper: ApplicationInfoHelper, val privacy: BrimevioPrivacy, val config: BrimevioConfig)

class AppManifestProvider_Factory(
    private val applicationInfoHelper: Provider<ApplicationInfoHelper>,
    private val privacy: Provider<BrimevioPrivacy>,
    private val config: Provider<BrimevioConfig>
) : Factory<AppManifest> {
    override fun get() = AppManifest(applicationInfoHelper.get(), privacy.get(), config.get())
}

class BrimevioPrivacy(val config: BrimevioConfig)

class BrimevioPrivacyImpl_Factory(private val config: Provider<BrimevioConfig>) : Factory<BrimevioPrivacy> {
    override fun get() = BrimevioPrivacy(config.get())
}

/**
 * Tells when the app comes to the foreground: onAppOpened emits when an activity starts while
 * none was started.
 */
class BrimevioLifecycle(context: Context) : Application.ActivityLifecycleCallbacks {
    private val opened = PublishSubject.create<Boolean>()
    private var started = 0
    val onAppOpened: Flowable<Boolean> = opened.toFlowable(BackpressureStrategy.BUFFER)

    init {
        (context.applicationContext as Application).registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityStarted(activity: Activity) {
        if (started++ == 0) opened.onNext(true)
    }

    override fun onActivityStopped(activity: Activity) {
        started--
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}

class BrimevioLifecycleImpl_Factory(private val context: Provider<Context>) : Factory<BrimevioLifecycle> {
    override fun get() = BrimevioLifecycle(context.get())
}

class DebugCommands(
    val registrationManager: RegistrationManager?, val appManifest: AppManifest, val postOffice: PostOffice,
    val taskScheduler: TaskScheduler, val config: BrimevioConfig, val messageStore: MessageStore, val context: Context,
    val moshi: BrimevioMoshi, val topicManager: TopicManager, val applicationInfoHelper: ApplicationInfoHelper?,
    val deviceIdHelper: DeviceIDHelper, val appDeviceInfo: AppDeviceInfo, val lifecycle: BrimevioLifecycle,
    val privacy: BrimevioPrivacy, val fcmTokenStore: FcmTokenStore, val tagManager: TagManager, val geoUtils: GeoUtils
)

class MessageSender(val postOffice: PostOffice)

class RegistrationManager(
    val context: Context, val postOffice: PostOffice, val fcmTokenStore: FcmTokenStore,
    val deviceInfoHelper: DeviceInfoHelper, val deviceIdHelper: DeviceIDHelper, val lifecycle: BrimevioLifecycle,
    val topicManager: TopicManager, val taskScheduler: TaskScheduler, val applicationInfoHelper: ApplicationInfoHelper?,
    val storage: BrimevioStorage
)

class TagManager(val postOffice: PostOffice, val storage: BrimevioStorage)

class TagManagerImpl_Factory(
    private val postOffice: Provider<PostOffice>,
    private val storage: Provider<BrimevioStorage>
) : Factory<TagManager> {
    override fun get() = TagManager(postOffice.get(), storage.get())
}

class TopicManager(
    val subscriber: FcmTopicSubscriber, val postOffice: PostOffice, val appManifest: AppManifest,
    val storage: BrimevioStorage
)

class TopicManagerImpl_Factory(
    private val subscriber: Provider<FcmTopicSubscriber>,
    private val postOffice: Provider<PostOffice>,
    private val appManifest: Provider<AppManifest>,
    private val storage: Provider<BrimevioStorage>
) : Factory<TopicManager> {
    override fun get() = TopicManager(subscriber.get(), postOffice.get(), appManifest.get(), storage.get())
}

class TopicMessageFilter(val topicManager: TopicManager)

class UserCredentials(val storage: BrimevioStorage)

class UserCredentials_Factory(private val storage: Provider<BrimevioStorage>) : Factory<UserCredentials> {
    override fun get() = UserCredentials(storage.get())
}
