/*
 * Robolectric tests of the core SDK wiring. The first test starts the SDK through its content
 * provider. It then checks through BrimevioInternals that both component types are registered and
 * that the post office accepts types 34 and 40 but refuses 41. The other two tests build a
 * DaggerCoreComponent directly around the test application. They check which providers reuse one
 * instance and that inject fills the two task classes.
 */
package co.brimevio.plus.core;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import app.core.di.component.CoreComponentApi;
import co.brimevio.plus.dagger.CoreComponent;
import co.brimevio.plus.internal.BrimevioInitProvider;
import co.brimevio.plus.internal.BrimevioInternals;
import co.brimevio.plus.tasks.RegistrationTask;
import co.brimevio.plus.tasks.UpstreamSenderTask;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CoreStartTest {

    @Test
    public void theStartRegistersTheInAppComponentAndOpensItsTwoMailboxes() {
        // Creates the provider and calls its onCreate; the component lookups below depend on that
        // start having run.
        Robolectric.setupContentProvider(BrimevioInitProvider.class);
        CoreComponent core = BrimevioInternals.INSTANCE.getComponent(CoreComponent.class);
        assertNotNull(BrimevioInternals.INSTANCE.getComponent(CoreComponentApi.class));
        // A cancel for an id that is not kept is still taken by its mailbox.
        assertTrue(core.postOffice().onMessageReceived(34, Collections.singletonMap("id", "none")));
        assertTrue(core.postOffice().onMessageReceived(40, Collections.singletonMap("id", "none")));
        // Nothing takes type 41, so the post office reports false.
        assertFalse(core.postOffice().onMessageReceived(41, Collections.emptyMap()));
    }

    @Test
    public void scopedProvidersShareOneInstanceAndTheOthersBuildNewOnes() {
        // A fresh graph per test, so scoped instances are not shared with the provider-started one
        // or with other tests.
        DaggerCoreComponent core = new DaggerCoreComponent(new CoreModule(RuntimeEnvironment.getApplication()));
        assertSame(core.postOffice(), core.postOffice());
        assertSame(core.moshi(), core.moshi());
        assertSame(core.topicManager(), core.topicManager());
        // Unscoped providers build a new object on every call.
        assertNotSame(core.applicationInfoHelper(), core.applicationInfoHelper());
        assertNotSame(core.registrationManager(), core.registrationManager());
        assertNotSame(core.messageDispatcher(), core.messageDispatcher());
        assertSame(core.postOffice(), core.messageDispatcher().getPostOffice());
    }

    @Test
    public void injectFillsTheTasks() {
        DaggerCoreComponent core = new DaggerCoreComponent(new CoreModule(RuntimeEnvironment.getApplication()));
        RegistrationTask registration = new RegistrationTask();
        core.inject(registration);
        assertSame(core.fcmTokenStore(), registration.getFcmTokenStore());
        // Only non-null is checked, since the registration manager is unscoped and any other call
        // would return a different instance.
        assertNotNull(registration.getRegistrationManager());
        UpstreamSenderTask upstream = new UpstreamSenderTask();
        core.inject(upstream);
        assertSame(core.postOffice(), upstream.getPostOffice());
        assertSame(core.upstreamSender(), upstream.getUpstreamSender());
    }
}
