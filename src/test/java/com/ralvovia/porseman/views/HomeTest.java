package com.ralvovia.porseman.views;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.ralvovia.porseman.LiveBackend;
import com.ralvovia.porseman.R;
import com.ralvovia.porseman.database.MagazineDao;
import com.ralvovia.porseman.database.MyRoomDatabase;
import com.ralvovia.porseman.views.Home.Home;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

import static com.ralvovia.porseman.LiveBackend.firstStart;
import static com.ralvovia.porseman.LiveBackend.idle;
import static com.ralvovia.porseman.LiveBackend.inBackground;
import static com.ralvovia.porseman.LiveBackend.waitUntil;
import static com.ralvovia.porseman.LiveBackend.waitUntilSettled;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Rule
    public LiveBackend backend = new LiveBackend();

    /**
     * The current test's application; each test gets a new one, and LiveBackend drops the static
     * database and Retrofit instance to match.
     */
    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    private static RecyclerView.Adapter<?> posters(Home home) {
        return ((RecyclerView) home.findViewById(R.id.mags_recycler)).getAdapter();
    }

    private static MagazineDao dao() {
        return MyRoomDatabase.getDatabase(context()).mDao();
    }

    private static Menu toolbarMenu(Home home) {
        return ((Toolbar) home.findViewById(R.id.main_activity_toolbar)).getMenu();
    }

    /**
     * The toolbar items are clicked through their action views, so the test needs the view rather
     * than the MenuItem.
     */
    private static View menuItem(Home home, int id) {
        return toolbarMenu(home).findItem(id).getActionView();
    }

    /**
     * Returns the first showing dialog that holds the view, or null when none does, which lets
     * waitUntil poll until a dialog appears.
     */
    private static Dialog dialogWith(int viewId) {
        for (Dialog dialog : ShadowDialog.getShownDialogs())
            if (dialog.isShowing() && dialog.findViewById(viewId) != null)
                return dialog;
        return null;
    }

    @Test
    public void firstStartStoresTheIssuesAndShowsGridPanelTitlesAndPhoneDialog() {
        Home home = firstStart();
        // The newest 26 published issues, newest first; issue 5 is unpublished.
        Set<Long> ids = new HashSet<>();
        for (int i = 0; i < 26; i++)
            ids.add(posters(home).getItemId(i));
        assertEquals(26, ids.size());
        assertFalse(ids.contains(5L));
        // The title strip lists fifteen titles.
        assertEquals(15, ((RecyclerView) home.findViewById(R.id.titles_recycler_view)).getAdapter().getItemCount());
        // The panel image arrives later than the posters, so it is polled for.
        waitUntil(() -> ((ImageView) home.findViewById(R.id.panel)).getDrawable() != null);
        assertNotNull(dialogWith(R.id.phone_user_name));
        // The rates for issue 30 are stored in the background; each poll reads the DAO off the
        // main thread.
        waitUntil(() -> !inBackground(() -> dao().getSelectedMagRates(30)).isEmpty());
    }

    @Test
    public void firstStartWithTheImagesLostStoresNothingAndStopsAsking() {
        // With the images lost, firstStart would wait forever for 26 posters, so the activity is
        // built directly and the test only waits until nothing is pending.
        backend.server.loseImages();
        Robolectric.buildActivity(Home.class).setup();
        waitUntilSettled();
        assertNotNull(dialogWith(R.id.phone_user_name));
        // Neither issue ids nor a panel end up stored, yet the phone dialog still shows.
        assertTrue(inBackground(() -> dao().getIds()).isEmpty());
        assertNull(inBackground(() -> dao().getPanel()));
    }

    @Test
    public void phoneDialogSendsTheNumber() {
        firstStart();
        Dialog dialog = dialogWith(R.id.phone_user_name);
        // Sending with both fields empty only shows the fill_fields toast and keeps the dialog
        // open.
        dialog.findViewById(R.id.phone_send_btn).performClick();
        assertEquals(context().getString(R.string.fill_fields), ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.phone_user_name)).setText("Sara");
        ((EditText) dialog.findViewById(R.id.phone_mobile)).setText("09120000000");
        dialog.findViewById(R.id.phone_send_btn).performClick();
        waitUntil(() -> backend.server.mobiles().size() == 1);
        // The server records each mobile request as an array whose second element is the number.
        assertEquals("09120000000", backend.server.mobiles().get(0)[1]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void phoneDialogCancelStopsItForGood() {
        firstStart();
        Dialog dialog = dialogWith(R.id.phone_user_name);
        dialog.findViewById(R.id.phone_cancel_btn).performClick();
        assertFalse(dialog.isShowing());
        // Cancel stores notFirstEntrance as true in the "entrance" preferences.
        assertTrue(context().getSharedPreferences("entrance", Context.MODE_PRIVATE).getBoolean("notFirstEntrance", false));
    }

    @Test
    public void upgradeDialogOpensTheLink() {
        // Differs from the forced case only in its second argument; here the positive button opens
        // the link and Home stays open.
        backend.server.setUpgrade(2, 0, "https://magazine.example/app-2.apk", "نسخه ۲");
        Home home = firstStart();
        waitUntil(() -> dialogWith(R.id.upgrade_message) != null);
        AlertDialog dialog = (AlertDialog) dialogWith(R.id.upgrade_message);
        assertEquals("نسخه ۲", ((TextView) dialog.findViewById(R.id.upgrade_message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work the click posted before the started intent is read.
        idle();
        assertEquals("https://magazine.example/app-2.apk", shadowOf(home).getNextStartedActivity().getDataString());
        assertFalse(home.isFinishing());
    }

    @Test
    public void forcedUpgradeClosesTheApp() {
        backend.server.setUpgrade(2, 1, "https://magazine.example/app-2.apk", "");
        Home home = firstStart();
        waitUntil(() -> dialogWith(R.id.upgrade_message) != null);
        ((AlertDialog) dialogWith(R.id.upgrade_message)).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void laterStartShowsStoredPostersCountsNewIssuesAndRefreshesChangedOnes() {
        firstStart().finish();
        // Between the two starts the server gets a new issue and a new first title for issue 29.
        backend.server.publishIssue();
        backend.server.changeTitle(29, 1, "<p>متن تازه</p>");
        ActivityController<Home> controller;
        // While the stand-in's lock is held it answers nothing, so the count of new issues comes
        // after the first frame has made the options menu, as on a device.
        synchronized (backend.server) {
            controller = Robolectric.buildActivity(Home.class).setup();
            waitUntil(() -> toolbarMenu(controller.get()).findItem(R.id.update) != null);
        }
        Home home = controller.get();
        // The second start shows the 26 stored posters with 30 still newest, so the newly
        // published issue is only counted, not fetched.
        waitUntil(() -> posters(home) != null && posters(home).getItemCount() == 26);
        assertEquals(30, posters(home).getItemId(0));
        waitUntil(() -> showsUpdateIcon(home));
        // The changed title reaches the stored row for issue 29.
        waitUntil(() -> "<p>متن تازه</p>".equals(inBackground(() -> dao().getTheSelectedMagazineTitles(29).getTitle1())));

        // Turned, Home starts again with the count already known, before its menu exists.
        controller.recreate();
        waitUntil(() -> showsUpdateIcon(controller.get()));
    }

    /**
     * True only once the icon's drawable was made from update_icon, as Robolectric's shadow
     * records; the null checks cover the time before the menu's view exists.
     */
    private static boolean showsUpdateIcon(Home home) {
        ImageView icon = home.findViewById(R.id.refresh_icon);
        return icon != null && icon.getDrawable() != null
                && shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.update_icon;
    }

    @Test
    public void updateButtonFetchesTheNewIssue() {
        Home home = firstStart();
        backend.server.publishIssue();
        menuItem(home, R.id.update).performClick();
        // The first click brings issue 31 to the top; with nothing newer, the second click ends in
        // the up-to-date toast.
        waitUntil(() -> posters(home).getItemId(0) == 31);
        menuItem(home, R.id.update).performClick();
        waitUntil(() -> "اطلاعات نرم افزار به روز است!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void messageDialogRefusesEmptyFieldsAndABadEmailAndSendsAGoodOne() {
        Home home = firstStart();
        // The dialog refuses empty fields, then a malformed email, each with its own toast, before
        // a valid email is sent.
        menuItem(home, R.id.message).performClick();
        Dialog dialog = dialogWith(R.id.message_email);
        View send = dialog.findViewById(R.id.message_send_btn);
        send.performClick();
        assertEquals(context().getString(R.string.fill_fields), ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.message_title)).setText("سلام");
        ((EditText) dialog.findViewById(R.id.message_text)).setText("مجله خوبی است");
        ((EditText) dialog.findViewById(R.id.message_email)).setText("not an email");
        send.performClick();
        assertEquals(context().getString(R.string.email_error), ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.message_email)).setText("reader@example.com");
        send.performClick();
        waitUntil(() -> context().getString(R.string.messaging_successful).equals(ShadowToast.getTextOfLatestToast()));
        // The server keeps each message as a JSON object; its email field must be the one typed.
        assertEquals("reader@example.com", backend.server.messages().get(0).get("email").getAsString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void instagramLinkOpensTheInstagramApp() {
        Home home = firstStart();
        home.findViewById(R.id.instagram).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The intent views the link and is aimed at the Instagram package.
        assertEquals("com.instagram.android", intent.getPackage());
    }

    @Test
    public void withNoNetworkHomeOffersRetry() {
        ConnectivityManager manager = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network, so Home is built directly; its alert offers retry, and the negative
        // button finishes it.
        shadowOf(manager).setActiveNetworkInfo(null);
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(context().getString(R.string.connect_internet_message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void showMoreAddsTheOlderPostersUnderTheFirstPage() {
        Home home = firstStart();
        Button more = home.findViewById(R.id.show_more_result_btn);
        assertEquals(View.VISIBLE, more.getVisibility());
        // The click adds the older posters under the first page: 29 in all, each distinct, with
        // issue 1 last.
        more.performClick();
        waitUntil(() -> posters(home).getItemCount() == 29);
        Set<Long> ids = new HashSet<>();
        for (int i = 0; i < 29; i++)
            ids.add(posters(home).getItemId(i));
        assertEquals(29, ids.size());
        assertEquals(1, posters(home).getItemId(28));
    }
}
