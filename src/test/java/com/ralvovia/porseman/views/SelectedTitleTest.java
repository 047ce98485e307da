/*
 * Robolectric tests of the screen that lists one title across issues, SelectedTitle, opened by
 * titleId against the LiveBackend server. Helpers build the activity, read the page counter and
 * read the text of the list's first row, which is null until an adapter exists and a row is laid
 * out. The tests check the list size and the counter while scrolling, and check that rows without
 * rates show none when holders are reused. They also check that two titles opened while tasks are
 * held each list their own, and that the go-to dialog keeps its seek bar and number field in step.
 */
package com.ralvovia.porseman.views;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvovia.porseman.LiveBackend;
import com.ralvovia.porseman.R;
import com.ralvovia.porseman.views.selectedtitle.SelectedTitle;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.CountDownLatch;

import static com.ralvovia.porseman.LiveBackend.firstStart;
import static com.ralvovia.porseman.LiveBackend.holdTasks;
import static com.ralvovia.porseman.LiveBackend.idle;
import static com.ralvovia.porseman.LiveBackend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SelectedTitleTest {
    @Rule
    public LiveBackend backend = new LiveBackend();

    /**
     * Returns as soon as the activity is set up, without waiting for the list to load.
     */
    private static SelectedTitle start(int titleId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectedTitle.class).putExtra("titleId", titleId);
        return Robolectric.buildActivity(SelectedTitle.class, intent).setup().get();
    }

    /** Title 3 stands in the published issues 30, 27, ... 6 of the first page: 9 items. */
    private static SelectedTitle openTitle3() {
        firstStart();
        SelectedTitle title = start(3);
        // Waits on firstItem, so callers get a list with at least one laid-out row.
        waitUntil(() -> firstItem(title) != null);
        return title;
    }

    private static String firstItem(SelectedTitle title) {
        RecyclerView list = title.findViewById(R.id.recycler_view);
        // Returning null while the adapter or the first row is missing lets waitUntil poll this
        // before the load ends without throwing.
        if (list.getAdapter() == null || list.getChildCount() == 0)
            return null;
        return ((TextView) list.getChildAt(0).findViewById(R.id.text_tv)).getText().toString();
    }

    private static String pageNumber(SelectedTitle title) {
        return ((TextView) title.findViewById(R.id.page_number)).getText().toString();
    }

    @Test
    public void listsTheTitleAcrossIssuesWithRatesAndCountsWhileScrolling() {
        SelectedTitle title = openTitle3();
        RecyclerView list = title.findViewById(R.id.recycler_view);
        // The first row, issue 30, is the newest, so counted from the oldest it is number 9 of 9,
        // and the counter starts at "9".
        assertEquals(9, list.getAdapter().getItemCount());
        assertEquals("9", pageNumber(title));
        TextView first = list.getChildAt(0).findViewById(R.id.text_tv);
        assertTrue(first.getText().toString().contains("issue30title3"));
        assertEquals("(1)", ((TextView) list.getChildAt(0).findViewById(R.id.scorers_view)).getText().toString());

        // The counter shows the first visible item's number, counted from the oldest.
        list.scrollBy(0, 600);
        // With 9 items, a first visible position of 2, for example, must show "7".
        int firstVisible = ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
        assertTrue(firstVisible > 0);
        assertEquals(String.valueOf(9 - firstVisible), pageNumber(title));

        // Only issues 30 and 27 have rates: the rows after them, bound again from their holders
        // while scrolling on, show none.
        while (list.canScrollVertically(1)) {
            list.scrollBy(0, 50);
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                // Positions 0 and 1 are issues 30 and 27. Rows beyond them must show a zero rating
                // and empty scorers even when their holder was last bound to a rated row.
                if (list.getChildAdapterPosition(row) > 1) {
                    assertEquals(0f, ((RatingBar) row.findViewById(R.id.score_view)).getRating(), 0f);
                    assertEquals("", ((TextView) row.findViewById(R.id.scorers_view)).getText().toString());
                }
            }
        }
    }

    @Test
    public void twoTitlesOpenedAtOnceEachListTheirOwn() {
        firstStart();
        // Title 4's newest issue is 29 (29 + 4 = 33, divisible by 3) and title 3's is 30, so each
        // list's first row shows which title that screen loaded.
        CountDownLatch hold = holdTasks();
        SelectedTitle first = start(3);
        SelectedTitle second = start(4);
        hold.countDown();
        waitUntil(() -> firstItem(first) != null && firstItem(second) != null);
        assertTrue(firstItem(first).contains("issue30title3"));
        assertTrue(firstItem(second).contains("issue29title4"));
    }

    @Test
    public void goToDialogPicksAnItemWithSeekBarOrField() {
        SelectedTitle title = openTitle3();
        title.findViewById(R.id.goto_btn).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        SeekBar seekBar = dialog.findViewById(R.id.seek_bar);
        EditText field = dialog.findViewById(R.id.go_to_item_txt);
        // The seek bar runs from 0 to 8 over the 9 items, while the field shows 1-based numbers:
        // progress 2 shows "3", and typing "7" moves the bar to 6.
        assertEquals(8, seekBar.getMax());
        seekBar.setProgress(2);
        assertEquals("3", field.getText().toString());
        field.setText("7");
        assertEquals(6, seekBar.getProgress());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // After the dialog is confirmed, idle() runs before the counter is read, and the counter
        // then shows the picked item, 7.
        idle();
        assertEquals("7", pageNumber(title));
    }
}
