/*
 * Sets up in-app messaging in two phases. preInitialize builds the in-app component from the core
 * and analytics components and registers it. postInitialize reads the field that phase set, so it
 * must run afterwards. It connects message handlers to the post office and starts the pipeline
 * that turns triggers into displayed messages.
 */
package co.brimevio.plus.inappmessaging

import app.core.di.inapp.MoshiAdapters
import app.core.di.inapp.PiamMapper
import app.core.di.component.CoreComponentApi
import app.core.di.component.CoreComponentImpl
import app.core.di.outbox.CancelMessageHandler
import app.core.di.outbox.ErrorLogger
import app.core.di.outbox.PiamMessageHandler

import android.app.Application
import android.content.Context

import co.brimevio.plus.analytics.dagger.AnalyticsSubComponent
import co.brimevio.plus.dagger.CoreComponent
import co.brimevio.plus.inappmessaging.messages.downstream.CancelPiamMessage
import co.brimevio.plus.inappmessaging.messages.downstream.PiamMessage
import co.brimevio.plus.internal.ComponentNotAvailableException
import co.brimevio.plus.internal.BrimevioComponentInitializer
import co.brimevio.plus.internal.BrimevioInternals
import co.brimevio.plus.internal.ioThread
import co.brimevio.plus.utils.log.Plog
import co.brimevio.plus.utils.rx.justDo

import io.reactivex.Completable
import io.reactivex.Flowable

class InAppMessagingInitializer : BrimevioComponentInitializer() {

    /**
     * Assigned only in preInitialize; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var inAppMessagingComponent: CoreComponentApi

    @Throws(ComponentNotAvailableException::class)
    override fun preInitialize(context: Context) {
        Plog.trace("Initialization", "Initializing Brimevio InAppMessaging component")
        // A missing core or analytics component aborts with ComponentNotAvailableException naming
        // it, before anything is registered.
        val core = BrimevioInternals.getComponent(CoreComponent::class.java)
                ?: throw ComponentNotAvailableException("core")

        val analytics = BrimevioInternals.getComponent(AnalyticsSubComponent::class.java)
                ?: throw ComponentNotAvailableException("analytics_sub")

        inAppMessagingComponent = CoreComponentImpl(core, analytics)

        // Adds the in-app adapters before anything below registers handlers that parse messages.
        inAppMessagingComponent.moshi().enhance(MoshiAdapters.inAppAdapters)

        // The component, its public API and its debug commands are registered under the same
        // "inappmessaging" key. The activity tracker is then attached as an activity lifecycle
        // callback, which assumes the application context is an Application.
        BrimevioInternals.registerComponent("inappmessaging", CoreComponentApi::class.java, inAppMessagingComponent)
        BrimevioInternals.registerApi("inappmessaging", BrimevioInAppMessaging::class.java, inAppMessagingComponent.inAppMessaging())
        BrimevioInternals.registerDebugCommands(inAppMessagingComponent.repository())

        (inAppMessagingComponent.context().applicationContext as Application)
                .registerActivityLifecycleCallbacks(inAppMessagingComponent.activityTracker())
    }

    override fun postInitialize(context: Context): Completable {
        inAppMessagingComponent.inAppHandlerDeps().apply {
            // Both mailboxes share the same handler dependencies; only the show-message mailbox
            // also gets an ErrorLogger.
            postOffice.mailBox(CancelPiamMessage.Parser(), CancelMessageHandler(this))
            postOffice.mailBox(PiamMessage.Parser(40), PiamMessageHandler(this), ErrorLogger(this))
        }

        with(inAppMessagingComponent.reporter()) {
            // Merges the three trigger streams. concatMap maps each trigger in turn on the IO
            // thread, so results keep trigger order before each is logged and shown.
            Flowable.merge(foregroundTrigger.stream, eventTrigger.stream, timeTrigger.stream)
                    .observeOn(ioThread())
                    .concatMap(PiamMapper(this))
                    .justDo("InAppMessaging") {
                        Plog.trace("InAppMessaging", "Builder try to show piam", "event" to it.trigger.name)
                        inAppMessagingComponent.piamController().display.show(it)
                    }
        }
        // Completes at once; nothing here waits for the trigger pipeline.
        return Completable.complete()
    }
}
