/*
 * Robolectric tests of the single-issue screen, SelectedMag, opened for a magId against the
 * LiveBackend rule's server. Helpers build the activity from an intent and can wait until it
 * counts as shown: the progress bar gone and the scorers text filled in. The tests turn pages both
 * ways and check which arrow buttons are visible at each end. They also open two issues while
 * background tasks are held, send an own rating by turning the page and read the server's totals
 * back, and check the PDF intent. Titles are cleared on the server before firstStart, so that
 * issues 28 and 27 end up with two pages and one page.
 */
package com.ralvovia.porseman.views;

import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ralvovia.porseman.LiveBackend;
import com.ralvovia.porseman.R;
import com.ralvovia.porseman.data.model.TitleInfo;
import com.ralvovia.porseman.database.MyRoomDatabase;
import com.ralvovia.porseman.views.selectedmag.SelectedMag;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;

import static com.ralvovia.porseman.LiveBackend.firstStart;
import static com.ralvovia.porseman.LiveBackend.holdTasks;
import static com.ralvovia.porseman.LiveBackend.inBackground;
import static com.ralvovia.porseman.LiveBackend.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SelectedMagTest {
    @Rule
    public LiveBackend backend = new LiveBackend();

    /**
     * Returns as soon as the activity is set up, without waiting for its data; the concurrent test
     * relies on this to start two pages while tasks are held.
     */
    private static SelectedMag start(int magId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectedMag.class).putExtra("magId", magId);
        return Robolectric.buildActivity(SelectedMag.class, intent).setup().get();
    }

    /**
     * Waits until the page is shown, so the checks after open see loaded content rather than the
     * progress bar.
     */
    private static SelectedMag open(int magId) {
        SelectedMag mag = start(magId);
        waitUntil(() -> shown(mag));
        return mag;
    }

    /**
     * A non-empty scorers text is the sign that others' rates are bound; a page whose scorers text
     * stays empty never counts as shown, and waitUntil keeps waiting.
     */
    private static boolean shown(SelectedMag mag) {
        return mag.findViewById(R.id.progress_bar).getVisibility() == View.GONE
                && ((TextView) mag.findViewById(R.id.scorers_view)).length() > 0;
    }

    private static String text(SelectedMag mag, int id) {
        return ((TextView) mag.findViewById(id)).getText().toString();
    }

    @Test
    public void pagesShowTextImageAndOthersRatesAndTurnBothWays() {
        // Issue 28 keeps two of its titles, 2 and 5, and issue 27 one, 3.
        for (int title : new int[]{8, 11, 14})
            backend.server.changeTitle(28, title, null);
        for (int title : new int[]{6, 9, 12, 15})
            backend.server.changeTitle(27, title, null);
        firstStart();
        // Issue 30 has titles 3, 6, 9, 12 and 15; others rated title 3 at 4 points from 1 scorer.
        SelectedMag mag = open(30);
        assertTrue(text(mag, R.id.text_tv).contains("issue30title3"));
        assertEquals(TitleInfo.getTitleName(3), text(mag, R.id.mag_title));
        assertNotNull(((android.widget.ImageView) mag.findViewById(R.id.title_image)).getDrawable());
        // The seeded totals come from scorers = 1 + (30 + 3) % 3 = 1 and points = 1 × (1 + 33 % 5)
        // = 4, hence a rating of 4 and "(1)".
        assertEquals(4, ((RatingBar) mag.findViewById(R.id.score_view)).getRating(), 0);
        assertEquals("(1)", text(mag, R.id.scorers_view));
        // The first page has no earlier page, so its back button is GONE; after one turn the
        // button must become VISIBLE.
        assertEquals(View.GONE, mag.findViewById(R.id.before_page_btn).getVisibility());

        mag.findViewById(R.id.next_page_btn).performClick();
        assertTrue(text(mag, R.id.text_tv).contains("issue30title6"));
        assertEquals(View.VISIBLE, mag.findViewById(R.id.before_page_btn).getVisibility());
        mag.findViewById(R.id.before_page_btn).performClick();
        assertTrue(text(mag, R.id.text_tv).contains("issue30title3"));
        assertEquals(View.GONE, mag.findViewById(R.id.before_page_btn).getVisibility());

        // With two pages, each turn hides its own button and shows the other.
        SelectedMag two = open(28);
        two.findViewById(R.id.next_page_btn).performClick();
        assertTrue(text(two, R.id.text_tv).contains("issue28title5"));
        assertEquals(View.GONE, two.findViewById(R.id.next_page_btn).getVisibility());
        assertEquals(View.VISIBLE, two.findViewById(R.id.before_page_btn).getVisibility());
        two.findViewById(R.id.before_page_btn).performClick();
        assertTrue(text(two, R.id.text_tv).contains("issue28title2"));
        assertEquals(View.VISIBLE, two.findViewById(R.id.next_page_btn).getVisibility());
        assertEquals(View.GONE, two.findViewById(R.id.before_page_btn).getVisibility());
        SelectedMag one = open(27);
        // Issue 27 keeps only title 3, so its single page shows no next-page button either.
        assertEquals(View.GONE, one.findViewById(R.id.next_page_btn).getVisibility());
    }

    @Test
    public void twoIssuePagesOpenedAtOnceEachShowTheirOwn() {
        firstStart();
        // Both activities are started before the latch from holdTasks is counted down. The wait
        // then needs each page to show its own issue: title 3 for issue 30, and title 1 for issue
        // 29, since 29 + 1 is divisible by 3.
        CountDownLatch hold = holdTasks();
        SelectedMag first = start(30);
        SelectedMag second = start(29);
        hold.countDown();
        waitUntil(() -> shown(first) && shown(second));
        assertTrue(text(first, R.id.text_tv).contains("issue30title3"));
        assertTrue(text(second, R.id.text_tv).contains("issue29title1"));
    }

    @Test
    public void ownRatingIsSentKeptAndTheOpenIssuesRatesReloaded() {
        firstStart();
        SelectedMag mag = open(30);
        ((RatingBar) mag.findViewById(R.id.ratingBar)).setRating(5);
        // Turning the page sends the first rating of title 3: 5 points and one more scorer.
        mag.findViewById(R.id.next_page_btn).performClick();
        // The server held 4 points from 1 scorer, so 5 more points and one more scorer make {9,
        // 2}. The wait watches only the scorer count, and the next line checks both totals.
        waitUntil(() -> backend.server.rate(30, 3)[1] == 2);
        assertArrayEquals(new int[]{9, 2}, backend.server.rate(30, 3));
        // The own rating is also kept in the local Room database. The DAO query runs through
        // inBackground, and the wait ends when issue 30 has one own-rating row.
        waitUntil(() -> inBackground(() -> MyRoomDatabase.getDatabase(mag).mDao().getSelectedMagMyRates(30)).size() == 1);
        // Going back to title 3 must show the reloaded count "(2)", and the own rating bar must
        // still hold the 5 set earlier.
        mag.findViewById(R.id.before_page_btn).performClick();
        waitUntil(() -> "(2)".equals(text(mag, R.id.scorers_view)));
        assertEquals(5, ((RatingBar) mag.findViewById(R.id.ratingBar)).getRating(), 0);
    }

    @Test
    public void pdfLinkOpensTheIssuesPdf() {
        firstStart();
        SelectedMag mag = open(30);
        // downloadPdf is called directly with a null argument rather than through a view click.
        mag.downloadPdf(null);
        Intent pdf = org.robolectric.Shadows.shadowOf(mag).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pdf.getAction());
        // Only the end of the URL is checked: it must name the issue id followed by .pdf.
        assertTrue(pdf.getDataString().endsWith("/30.pdf"));
    }
}
