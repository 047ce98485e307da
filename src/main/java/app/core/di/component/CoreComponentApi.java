/*
 * Accessors hand out the component's shared objects; each inject method fills the lateinit fields
 * of an object built outside the graph, and those fields throw on read until that call has run.
 */
package app.core.di.component;

import android.content.Context;

import app.core.di.PiamController;
import app.core.di.Reporter;
import app.core.di.Repository;
import app.core.di.cache.ActivityTracker;
import app.core.di.display.PiamDisplayer;
import app.core.di.display.PiamMessageActivity;
import app.core.di.display.PiamPushActivity;
import app.core.di.display.PiamReceiver;
import app.core.di.outbox.InAppHandlerDeps;
import co.brimevio.plus.inappmessaging.BrimevioInAppMessaging;
import co.brimevio.plus.internal.BrimevioMoshi;

/**
 * The in-app messaging component as InAppMessagingInitializer registers it.
 */
public interface CoreComponentApi
{
    ActivityTracker activityTracker();

    Repository repository();

    Context context();

    PiamController piamController();

    InAppHandlerDeps inAppHandlerDeps();

    Reporter reporter();

    BrimevioMoshi moshi();

    BrimevioInAppMessaging inAppMessaging();

    /**
     * PiamController calls this right after building its displayer and before returning it, so the
     * displayer's context, router and helper are set on first use.
     */
    void injectPiamDisplayer(PiamDisplayer injectee);

    void injectPushActivity(PiamPushActivity injectee);

    void injectMessageActivity(PiamMessageActivity injectee);

    void injectReceiver(PiamReceiver injectee);
}
