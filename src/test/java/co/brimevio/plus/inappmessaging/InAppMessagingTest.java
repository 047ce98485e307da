/*
 * Drives the in-app messaging component end to end under Robolectric. start swaps the computation
 * scheduler for a TestScheduler, starts the SDK through its content provider, and takes the post
 * office and the component from BrimevioInternals. deliver turns JSON into the map the post office
 * takes, and deliverMessage builds a type-40 message from it; type 34 cancels a message by id.
 * Each test then resumes an activity, fires a trigger and waits on the main looper for the dialog.
 * Finally it checks the dialog's text, its absence, or the intent its button started.
 */
package co.brimevio.plus.inappmessaging;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.core.di.Prefs;
import app.core.di.component.CoreComponentApi;
import co.brimevio.plus.analytics.dagger.AnalyticsSubComponent;
import co.brimevio.plus.analytics.event.Event;
import co.brimevio.plus.dagger.CoreComponent;
import co.brimevio.plus.internal.BrimevioInitProvider;
import co.brimevio.plus.internal.BrimevioInternals;
import co.brimevio.plus.messaging.PostOffice;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static com.ralvovia.porseman.LiveBackend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The in-app messaging component as the SDK's start joins it: messages delivered through the
 * PostOffice, shown by triggers on the resumed activity, and their buttons' actions.
 */
@RunWith(RobolectricTestRunner.class)
public class InAppMessagingTest {
    /**
     * Time-based triggers advance only when a test moves this clock, as the one-minute step in the
     * time-tick test does.
     */
    private final TestScheduler clock = new TestScheduler();
    private PostOffice postOffice;
    private CoreComponentApi component;

    @Before
    public void start() {
        // Set before the provider starts, so schedulers fetched during start already resolve to
        // the test clock.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        Robolectric.setupContentProvider(BrimevioInitProvider.class);
        postOffice = BrimevioInternals.INSTANCE.getComponent(CoreComponent.class).postOffice();
        component = BrimevioInternals.INSTANCE.getComponent(CoreComponentApi.class);
    }

    @After
    public void reset() {
        // Clears the handler so the test clock does not reach later tests.
        RxJavaPlugins.reset();
    }

    /**
     * Moshi's Object adapter turns nested objects into maps and numbers into Double, so a count of
     * 1 reaches the post office as 1.0. Returns whether a mailbox took the type.
     */
    private boolean deliver(int type, String json) throws IOException {
        Map<String, Object> data = new Moshi.Builder().build().<Map<String, Object>>adapter(
                Types.newParameterizedType(Map.class, String.class, Object.class)).fromJson(json);
        return postOffice.onMessageReceived(type, data);
    }

    /** A message with one button, shown on the event (none: the time tick). */
    private void deliverMessage(String id, String condition, String action) throws IOException {
        // condition and action are spliced in as raw JSON and must be valid JSON themselves. For
        // id m1 the title text is Title m1, and with a null action the button carries no action
        // key at all.
        assertTrue(deliver(40, "{\"id\":\"" + id + "\",\"title\":{\"text\":\"Title " + id + "\"},"
                + "\"content\":{\"text\":\"New issue\"},\"buttons\":[{\"text\":\"Go\"" + (action == null ? "" : ",\"action\":" + action)
                + "}],\"display_condition\":" + condition + "}"));
    }

    private static AlertDialog showing() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A dismissed dialog stays the latest one but counts as nothing shown.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Runs the main looper until a message shows; the trigger pipeline runs on other threads. */
    private static AlertDialog shownDialog() {
        waitUntil(() -> showing() != null);
        return showing();
    }

    /** Runs the main looper for a while, then tells that no message shows. */
    private static void assertNothingShown() {
        // Bounded by wall-clock time rather than a step count, giving the trigger threads half a
        // second to post work; each pass moves the main looper's clock 10 ms and runs what is due.
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        assertNull(showing());
    }

    private static Activity resumedActivity() {
        // setup runs create, start, postCreate, resume and visible, so the returned activity is
        // resumed.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static void clickButton(AlertDialog dialog) {
        // Finds the first button by position: child 0 of the custom view is the button row, so a
        // change to that layout breaks the lookup.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0);
        buttons.getChildAt(0).performClick();
    }

    @Test
    public void aMessageIsKeptThroughPrefsAndCancelledByItsId() throws IOException {
        deliverMessage("m1", "{}", null);
        // A separate Prefs instance, so the check does not go through the component's own store.
        Prefs reread = new Prefs(RuntimeEnvironment.getApplication(), component.moshi());
        assertEquals("Title m1", reread.getMessages().all().get("m1").title.text);
        assertTrue(deliver(34, "{\"id\":\"m1\"}"));
        // reread is queried again after the cancel, so its answer must reflect the removal.
        assertTrue(reread.getMessages().all().isEmpty());
    }

    @Test
    public void aPayloadThatCannotBeHandledIsLogged() throws IOException {
        // The post office still takes a type-40 payload that lacks an id; the failure shows only
        // in the log and the empty store.
        assertTrue(deliver(40, "{\"title\":{\"text\":\"no id\"}}"));
        assertTrue(ShadowLog.getLogsForTag("InAppMessaging").stream()
                .anyMatch(log -> log.msg.startsWith("Failed to handle in app message")));
        assertTrue(component.piamController().getMessageStore().all().isEmpty());
    }

    @Test
    public void theAppComingToTheForegroundShowsItOnTheNextResumedActivity() throws IOException {
        deliverMessage("m1", "{\"event\":\"on_foreground\"}", null);
        // Only an activity is resumed and no trigger is called, so on_foreground must fire from
        // the lifecycle alone.
        resumedActivity();
        AlertDialog dialog = shownDialog();
        assertNotNull(dialog);
        assertEquals("Title m1", shadowOf(dialog).getTitle().toString());
        assertEquals("New issue", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void anAnalyticsEventShowsItOnTheResumedActivity() throws IOException {
        deliverMessage("m1", "{\"event\":\"issue_opened\"}", null);
        resumedActivity();
        // Resuming alone shows nothing, so the message waits for its event.
        assertNothingShown();
        // The event comes through the analytics connector rather than triggerEvent.
        BrimevioInternals.INSTANCE.getComponent(AnalyticsSubComponent.class).analyticsConnector()
                .reportEvent(new Event("issue_opened"));
        assertNotNull(shownDialog());
    }

    @Test
    public void aProgrammaticEventShowsIt() throws IOException {
        deliverMessage("m1", "{\"event\":\"rated\"}", null);
        resumedActivity();
        component.inAppMessaging().triggerEvent("rated");
        assertNotNull(shownDialog());
    }

    @Test
    public void theTimeTickShowsAMessageThatNamesNoEvent() throws IOException {
        deliverMessage("m1", "{}", null);
        resumedActivity();
        assertNothingShown();
        // Moves only the test clock installed in start; until this step no tick has shown the
        // message.
        clock.advanceTimeBy(1, TimeUnit.MINUTES);
        assertNotNull(shownDialog());
    }

    @Test
    public void aMessageOutsideItsTimeWindowIsNotShown() throws IOException {
        long now = System.currentTimeMillis();
        // end_time is one minute ago and start_time is 3,600,000 ms (one hour) ahead, so both
        // messages for event e fall outside their windows.
        deliverMessage("late", "{\"event\":\"e\",\"end_time\":" + (now - 60_000) + "}", null);
        deliverMessage("early", "{\"event\":\"e\",\"start_time\":" + (now + 3_600_000) + "}", null);
        resumedActivity();
        component.inAppMessaging().triggerEvent("e");
        assertNothingShown();
    }

    /** Shows the message on its event, closes it, and checks that the event shows it no more. */
    private void assertShownOnlyOnce(String condition) throws IOException {
        deliverMessage("m1", condition, null);
        resumedActivity();
        component.inAppMessaging().triggerEvent("e");
        // The click closes the first showing before the same event fires again.
        clickButton(shownDialog());
        component.inAppMessaging().triggerEvent("e");
        assertNothingShown();
    }

    @Test
    public void aMessagePastItsCountIsNotShownAgain() throws IOException {
        assertShownOnlyOnce("{\"event\":\"e\",\"count\":1}");
    }

    @Test
    public void aMessageWithinItsTimeGapIsNotShownAgain() throws IOException {
        assertShownOnlyOnce("{\"event\":\"e\",\"time_gap\":3600}");
    }

    @Test
    public void aMessageLeftOpenOnAClosedActivityDoesNotBlockTheNext() throws IOException {
        deliverMessage("m1", "{\"event\":\"e\"}", null);
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        component.inAppMessaging().triggerEvent("e");
        AlertDialog left = shownDialog();
        // The first activity finishes and is destroyed while its dialog is still open, with no
        // click.
        first.get().finish();
        first.pause().stop().destroy();
        deliverMessage("m2", "{\"event\":\"f\"}", null);
        resumedActivity();
        component.inAppMessaging().triggerEvent("f");
        // The stale dialog may still report showing, so the wait looks for a different one.
        waitUntil(() -> showing() != null && showing() != left);
        assertEquals("Title m2", shadowOf(showing()).getTitle().toString());
    }

    @Test
    public void aMessageShowsOnTheActivityGoneBackToWhileTheOtherStopsAndCloses() throws IOException {
        deliverMessage("m1", "{\"event\":\"e\"}", null);
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        // The first activity pauses before the second is set up and stops only after the second
        // resumes, the order of a forward navigation.
        first.pause();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        first.stop();
        // Back: the second pauses, the first resumes, and only then the second stops and closes.
        second.pause();
        first.restart().start().resume();
        second.stop().destroy();
        // The first activity is now resumed and the second destroyed, so the message must land on
        // the first.
        component.inAppMessaging().triggerEvent("e");
        assertNotNull(shownDialog());
    }

    /** Shows a message whose button has the action, clicks it and returns what it started. */
    private Intent runAction(String action) throws IOException {
        deliverMessage("m1", "{\"event\":\"e\"}", action);
        Activity activity = resumedActivity();
        component.inAppMessaging().triggerEvent("e");
        AlertDialog dialog = shownDialog();
        clickButton(dialog);
        // The click must close the dialog as well as run the action.
        assertFalse(dialog.isShowing());
        // Robolectric returns null here when the click started no activity.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void urlActionOpensTheUrl() throws IOException {
        Intent intent = runAction("{\"type\":\"url\",\"url\":\"https://magazine.example/30\"}");
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://magazine.example/30", intent.getDataString());
    }

    @Test
    public void userActivityActionStartsTheActivityWithItsExtra() throws IOException {
        // action_data names the activity class to start, and brimevio_activity_extra is passed on
        // as an extra under the same key.
        Intent intent = runAction("{\"type\":\"user_activity\",\"action_data\":\"com.ralvovia.porseman.views.search.Search\","
                + "\"brimevio_activity_extra\":\"from-message\"}");
        assertEquals("com.ralvovia.porseman.views.search.Search", intent.getComponent().getClassName());
        assertEquals("from-message", intent.getStringExtra("brimevio_activity_extra"));
    }

    @Test
    public void intentActionStartsItsActionWithItsData() throws IOException {
        Intent intent = runAction("{\"type\":\"intent\",\"action\":\"android.intent.action.DIAL\",\"data\":\"tel:123\"}");
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        assertEquals("tel:123", intent.getDataString());
    }

    @Test
    public void cafeBazaarRateActionOpensThisAppsRatingPage() throws IOException {
        Intent intent = runAction("{\"type\":\"cafe_bazaar_rate\"}");
        assertEquals(Intent.ACTION_EDIT, intent.getAction());
        // The data URI is built from the test application's package name.
        assertEquals("bazaar://details?id=" + RuntimeEnvironment.getApplication().getPackageName(), intent.getDataString());
        assertEquals("com.farsitel.bazaar", intent.getPackage());
    }

    @Test
    public void dismissAndUnknownActionsOnlyCloseTheMessage() throws IOException {
        // Each call delivers m1 anew and resumes a fresh activity, so the message shows three
        // times in this test; a null action means the button JSON has no action key.
        assertNull(runAction("{\"type\":\"dismiss\"}"));
        assertNull(runAction("{\"type\":\"open_wallet\",\"wallet\":\"x\"}"));
        assertNull(runAction(null));
    }
}
