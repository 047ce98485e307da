/*
 * Robolectric tests of the search screen and the result screen, run against the server that the
 * LiveBackend rule supplies. The first test drives the Search activity through its text field with
 * three words: a two-letter word, a word that matches nothing, and a word found in exactly one
 * title. It then clicks that title's row and checks the extras of the Result intent. The second
 * test builds a Result activity straight from an intent, with no search, and checks the highlight
 * span and the issue-number heading.
 */
package com.ralvovia.porseman.views;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvovia.porseman.LiveBackend;
import com.ralvovia.porseman.R;
import com.ralvovia.porseman.views.search.Result;
import com.ralvovia.porseman.views.search.Search;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.ralvovia.porseman.LiveBackend.firstStart;
import static com.ralvovia.porseman.LiveBackend.idle;
import static com.ralvovia.porseman.LiveBackend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @Rule
    public LiveBackend backend = new LiveBackend();

    /**
     * Sets the word first and then fires IME_ACTION_SEARCH on the same field, as pressing the
     * keyboard's search key would.
     */
    private static void search(Search search, String word) {
        EditText text = search.findViewById(R.id.search_text);
        text.setText(word);
        text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void searchFindsTheWordAndOpensItsResult() {
        firstStart();
        Search search = Robolectric.buildActivity(Search.class).setup().get();
        RecyclerView results = search.findViewById(R.id.result_tv);
        View notFound = search.findViewById(R.id.not_found_text);

        // Two letters clear the list but run no search, so the not-found text stays hidden.
        search(search, "ab");
        // idle() is used here instead of waitUntil because nothing is expected to change: the
        // checks confirm that the list is empty and the not-found text is still INVISIBLE.
        idle();
        assertEquals(0, results.getAdapter().getItemCount());
        assertEquals(View.INVISIBLE, notFound.getVisibility());

        search(search, "nowhere");
        // "nowhere" occurs in no title text, so the wait ends only when the not-found text turns
        // VISIBLE.
        waitUntil(() -> notFound.getVisibility() == View.VISIBLE);

        // Each seeded title's text carries a marker of the form issue<id>title<n>, so this word
        // matches only title 3 of issue 30.
        search(search, "issue30title3");
        // Waits for the row to be laid out as well as counted by the adapter, because the click
        // below needs a child view at index 0.
        waitUntil(() -> results.getAdapter().getItemCount() == 1 && results.getChildCount() == 1);
        results.getChildAt(0).performClick();
        // peekNextStartedActivity leaves the intent queued, and getNextStartedActivity then takes
        // it off for the checks.
        waitUntil(() -> shadowOf(search).peekNextStartedActivity() != null);
        Intent result = shadowOf(search).getNextStartedActivity();
        assertEquals(Result.class.getName(), result.getComponent().getClassName());
        // The default 0 differs from the expected 30 and 3, so a missing extra fails these checks
        // instead of passing.
        assertEquals(30, result.getIntExtra("magId", 0));
        assertEquals(3, result.getIntExtra("titleId", 0));
        assertTrue(result.getStringExtra("text").contains("issue30title3"));
    }

    @Test
    public void resultHighlightsTheWord() {
        // The intent carries the same extras as the one the search click sends, plus the searched
        // word, so Result is tested without running a search first.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Result.class)
                .putExtra("magId", 12).putExtra("titleId", 3).putExtra("word", "سایه")
                .putExtra("text", "<p>یک</p><p>در سایه درخت</p>");
        Result result = Robolectric.buildActivity(Result.class, intent).setup().get();
        Spanned text = (Spanned) ((TextView) result.findViewById(R.id.result_text_tv)).getText();
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        // The word occurs once, in the second paragraph, so exactly one ForegroundColorSpan is
        // expected, and it must cover exactly those characters.
        assertEquals(1, spans.length);
        assertEquals("سایه", text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());
        // The heading is the app name, two spaces, then the magId extra, which is 12 here.
        assertEquals(result.getString(R.string.app_name) + "  12", ((TextView) result.findViewById(R.id.mag_num_tv)).getText().toString());
    }
}
