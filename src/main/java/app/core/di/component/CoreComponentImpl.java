/*
 * Wires the in-app messaging object graph from a CoreComponent and an AnalyticsSubComponent and
 * serves it through component accessors and field-injection methods. The constructor builds only
 * providers: adapters that forward to the two components, and factories that chain those adapters
 * together. Objects are created lazily on the first accessor call. Providers wrapped in
 * DoubleCheck cache that first result, so Service, Prefs, PiamController, StorageHolder and the
 * relays are each shared across every consumer. The inject methods write fields directly, giving
 * each injectee its own Router and PiamHelper alongside the shared scoped objects.
 */
package app.core.di.component;

import static dagger.internal.Preconditions.checkNotNull;

import android.content.Context;

import app.core.di.InAppMessagingFactory;
import app.core.di.MessengerFactory;
import app.core.di.PiamController;
import app.core.di.PrefsFactory;
import app.core.di.Prefs;
import app.core.di.Repository;
import app.core.di.Reporter;
import app.core.di.Router;
import app.core.di.RouterFactory;
import app.core.di.Service;
import app.core.di.ServiceFactory;
import app.core.di.SessionFactory;
import app.core.di.StorageHolder;
import app.core.di.StorageHolderFactory;
import app.core.di.StoreFactory;
import app.core.di.analytics.AnalyticsEventRelay;
import app.core.di.analytics.AnalyticsFactory;
import app.core.di.analytics.ForegroundRelay;
import app.core.di.analytics.LifecycleFactory;
import app.core.di.analytics.ProgrammaticEventsRelay;
import app.core.di.analytics.TrackerFactory;
import app.core.di.cache.ActivityTracker;
import app.core.di.cache.CacheFactory;
import app.core.di.display.PiamDisplayer;
import app.core.di.display.PiamHelper;
import app.core.di.display.PiamMessageActivity;
import app.core.di.display.PiamPushActivity;
import app.core.di.display.PiamReceiver;
import app.core.di.images.ImageFactory;
import app.core.di.images.MoshiContextHolder;
import app.core.di.outbox.InAppHandlerDeps;
import app.core.di.outbox.OutboxFactory;

import co.brimevio.plus.BrimevioLifecycle;
import co.brimevio.plus.analytics.AnalyticsConnector;
import co.brimevio.plus.analytics.dagger.AnalyticsSubComponent;
import co.brimevio.plus.dagger.CoreComponent;
import co.brimevio.plus.inappmessaging.BrimevioInAppMessaging;
import co.brimevio.plus.internal.BrimevioMoshi;
import co.brimevio.plus.messaging.PostOffice;
import co.brimevio.plus.utils.ImageDownloader;
import co.brimevio.plus.utils.BrimevioStorage;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class CoreComponentImpl implements CoreComponentApi
{
    /**
     * Kept so that accessors and inject methods can ask the component directly on every call
     * instead of going through a provider.
     */
    public final CoreComponent coreComponent;

    /**
     * Each provider field is assigned once, in initialize. storage, context, moshi, postOffice,
     * router, lifecycle and analyticsConnector are unscoped and compute afresh on every get; all
     * the others cache their first result.
     */
    public Provider<BrimevioStorage> storageProvider;

    public Provider<StorageHolder> storageHolderProvider;

    public Provider<ActivityTracker> activityTrackerProvider;

    public Provider<Service> serviceProvider;

    public Provider<Context> contextProvider;

    public Provider<BrimevioMoshi> moshiProvider;

    public Provider<Prefs> prefsProvider;

    public Provider<PostOffice> postOfficeProvider;

    /**
     * Unscoped, so each get builds a new Router.
     */
    public Provider<Router> routerProvider;

    public Provider<PiamController> piamControllerProvider;

    public Provider<ProgrammaticEventsRelay> programmaticEventsRelayProvider;

    public Provider<BrimevioInAppMessaging> inAppMessagingProvider;

    public Provider<Repository> repositoryProvider;

    public Provider<InAppHandlerDeps> inAppHandlerDepsProvider;

    public Provider<BrimevioLifecycle> lifecycleProvider;

    public Provider<ForegroundRelay> foregroundRelayProvider;

    public Provider<AnalyticsConnector> analyticsConnectorProvider;

    public Provider<AnalyticsEventRelay> analyticsEventRelayProvider;

    public Provider<Reporter> reporterProvider;

    public Provider<MoshiContextHolder> moshiContextHolderProvider;

    /**
     * analyticsSubComponent is not stored; only the AnalyticsConnectorProvider created in
     * initialize keeps a reference to it.
     */
    public CoreComponentImpl(CoreComponent coreComponent, AnalyticsSubComponent analyticsSubComponent) {
        this.coreComponent = coreComponent;
        initialize(coreComponent, analyticsSubComponent);
    }

    /**
     * Order matters: each factory constructor copies the provider references it is given, so a
     * provider must be assigned before any line passes it on. For example, swapping the first two
     * lines would hand StorageHolderFactory a null provider, and the first
     * storageHolderProvider.get() would throw NullPointerException.
     */
    @SuppressWarnings("unchecked")
    public final void initialize(final CoreComponent coreComponent, final AnalyticsSubComponent analyticsSubComponent)
    {
        this.storageProvider = new StorageProvider(coreComponent);
        this.storageHolderProvider = DoubleCheck.provider(new StorageHolderFactory(storageProvider));
        // The static CacheHolder factory has no state; DoubleCheck here is what makes one
        // ActivityTracker per component, shared by Service, Repository and activityTracker().
        this.activityTrackerProvider = DoubleCheck.provider(CacheFactory.CacheHolder.instance);
        this.serviceProvider = DoubleCheck.provider(new ServiceFactory(activityTrackerProvider));
        this.contextProvider = new ContextProvider(coreComponent);
        this.moshiProvider = new MoshiProvider(coreComponent);
        // Prefs is scoped, so it keeps the Context and BrimevioMoshi returned when it is first
        // created, even though their adapters are unscoped.
        this.prefsProvider = DoubleCheck.provider(new PrefsFactory(contextProvider, moshiProvider));
        this.postOfficeProvider = new PostOfficeProvider(coreComponent);
        this.routerProvider = new RouterFactory(postOfficeProvider, storageHolderProvider, prefsProvider);
        // The first creation of PiamController resolves the cached Service and Prefs and builds a
        // new Router through the unscoped routerProvider.
        this.piamControllerProvider = DoubleCheck.provider(new SessionFactory(serviceProvider, prefsProvider, routerProvider));
        // One scoped relay is shared by inAppMessaging, repository and reporter, so all three
        // see the same ProgrammaticEventsRelay.
        this.programmaticEventsRelayProvider = DoubleCheck.provider(TrackerFactory.TrackerHolder.instance);
        this.inAppMessagingProvider = DoubleCheck.provider(new InAppMessagingFactory(storageHolderProvider, serviceProvider, piamControllerProvider, moshiProvider, programmaticEventsRelayProvider));
        this.repositoryProvider = DoubleCheck.provider(new StoreFactory(serviceProvider, moshiProvider, prefsProvider, piamControllerProvider, activityTrackerProvider, programmaticEventsRelayProvider));
        // InAppHandlerDeps takes its PostOffice straight from the component adapter and shares the
        // scoped PiamController.
        this.inAppHandlerDepsProvider = DoubleCheck.provider(new OutboxFactory(postOfficeProvider, piamControllerProvider));
        this.lifecycleProvider = new BrimevioLifecycleProvider(coreComponent);
        this.foregroundRelayProvider = DoubleCheck.provider(new LifecycleFactory(lifecycleProvider));
        this.analyticsConnectorProvider = new AnalyticsConnectorProvider(analyticsSubComponent);
        this.analyticsEventRelayProvider = DoubleCheck.provider(new AnalyticsFactory(analyticsConnectorProvider));
        // Reporter shares Prefs, the programmatic relay and StorageHolder with the other graph
        // nodes, and is the only consumer of the analytics and foreground relays shown here.
        this.reporterProvider = DoubleCheck.provider(new MessengerFactory(analyticsEventRelayProvider, prefsProvider, programmaticEventsRelayProvider, storageHolderProvider, foregroundRelayProvider));
        this.moshiContextHolderProvider = DoubleCheck.provider(new ImageFactory(moshiProvider, contextProvider));
    }

    @Override
    public ActivityTracker activityTracker() {
        return activityTrackerProvider.get();
    }

    /**
     * On the first call, StoreFactory resolves Service (building the ActivityTracker),
     * BrimevioMoshi, Prefs, PiamController (building a Router), the cached tracker and the relay.
     * A later piamController() returns the same PiamController created during this call.
     */
    @Override
    public Repository repository() {
        return repositoryProvider.get();
    }

    @Override
    public Context context() {
        // Asks coreComponent on every call; checkNotNull throws NullPointerException with this
        // message if it returns null.
        return checkNotNull(coreComponent.context(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public PiamController piamController() {
        return piamControllerProvider.get();
    }

    @Override
    public InAppHandlerDeps inAppHandlerDeps() {
        return inAppHandlerDepsProvider.get();
    }

    @Override
    public Reporter reporter() {
        return reporterProvider.get();
    }

    /**
     * Builds a new ImageDownloader per call from the component's context and httpUtils, both
     * null-checked.
     */
    public final ImageDownloader createImageDownloader() {
        return new ImageDownloader(checkNotNull(coreComponent.context(), "Cannot return null from a non-@Nullable component method"), checkNotNull(coreComponent.httpUtils(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Builds the same Router as RouterFactory, but reads PostOffice straight from coreComponent.
     * Each call gives a new Router sharing the scoped StorageHolder and Prefs.
     */
    public final Router createRouter() {
        return new Router(checkNotNull(coreComponent.postOffice(), "Cannot return null from a non-@Nullable component method"), storageHolderProvider.get(), prefsProvider.get());
    }

    @Override
    public BrimevioMoshi moshi() {
        return checkNotNull(coreComponent.moshi(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public BrimevioInAppMessaging inAppMessaging() {
        return inAppMessagingProvider.get();
    }

    @Override
    public void injectPiamDisplayer(PiamDisplayer injectee) {
        // Each injection gets a fresh Router and PiamHelper; only the context comes from the
        // component.
        injectee.context = checkNotNull(coreComponent.context(), "Cannot return null from a non-@Nullable component method");
        injectee.router = createRouter();
        injectee.helper = new PiamHelper();
    }

    @Override
    public void injectPushActivity(PiamPushActivity injectee) {
        // Sets the same three fields as injectPiamDisplayer, plus a new ImageDownloader and the
        // scoped MoshiContextHolder and StorageHolder.
        injectee.context = checkNotNull(coreComponent.context(), "Cannot return null from a non-@Nullable component method");
        injectee.router = createRouter();
        injectee.helper = new PiamHelper();
        injectee.imageDownloader = createImageDownloader();
        injectee.moshiContextHolder = moshiContextHolderProvider.get();
        injectee.storageHolder = storageHolderProvider.get();
    }

    @Override
    public void injectMessageActivity(PiamMessageActivity injectee) {
        // Gets the same field set as injectPushActivity.
        injectee.context = checkNotNull(coreComponent.context(), "Cannot return null from a non-@Nullable component method");
        injectee.router = createRouter();
        injectee.helper = new PiamHelper();
        injectee.imageDownloader = createImageDownloader();
        injectee.moshiContextHolder = moshiContextHolderProvider.get();
        injectee.storageHolder = storageHolderProvider.get();
    }

    @Override
    public void injectReceiver(PiamReceiver injectee) {
        // Gets the same three fields as injectPiamDisplayer.
        injectee.context = checkNotNull(coreComponent.context(), "Cannot return null from a non-@Nullable component method");
        injectee.router = createRouter();
        injectee.helper = new PiamHelper();
    }

    /**
     * These adapters expose CoreComponent accessors as Providers. They do not cache, so each get
     * calls the component again and throws if it returns null.
     */
    public static class StorageProvider implements Provider<BrimevioStorage>
    {
        public final CoreComponent component;

        public StorageProvider(CoreComponent component) {
            this.component = component;
        }

        @Override
        public BrimevioStorage get() {
            return checkNotNull(component.storage(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static class ContextProvider implements Provider<Context>
    {
        public final CoreComponent component;

        public ContextProvider(CoreComponent component) {
            this.component = component;
        }

        @Override
        public Context get() {
            return checkNotNull(component.context(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static class MoshiProvider implements Provider<BrimevioMoshi>
    {
        public final CoreComponent component;

        public MoshiProvider(CoreComponent component) {
            this.component = component;
        }

        @Override
        public BrimevioMoshi get() {
            return checkNotNull(component.moshi(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static class PostOfficeProvider implements Provider<PostOffice>
    {
        public final CoreComponent component;

        public PostOfficeProvider(CoreComponent component) {
            this.component = component;
        }

        @Override
        public PostOffice get() {
            return checkNotNull(component.postOffice(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static class BrimevioLifecycleProvider implements Provider<BrimevioLifecycle>
    {
        public final CoreComponent component;

        public BrimevioLifecycleProvider(CoreComponent component) {
            this.component = component;
        }

        @Override
        public BrimevioLifecycle get() {
            return checkNotNull(component.brimevioLifecycle(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * The only adapter that reads from the AnalyticsSubComponent rather than the CoreComponent.
     */
    public static class AnalyticsConnectorProvider implements Provider<AnalyticsConnector>
    {
        public final AnalyticsSubComponent component;

        public AnalyticsConnectorProvider(AnalyticsSubComponent component) {
            this.component = component;
        }

        @Override
        public AnalyticsConnector get() {
            return checkNotNull(component.analyticsConnector(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
