/*
 * Robolectric tests of three rules: how TitleAdapter's constructor changes the rates list it is
 * given, which keystrokes InputFilterMinMax with a maximum of 12 lets through, and how TitleInfo
 * maps ids to names and column names.
 */
package com.ralvovia.porseman.data;

import android.text.SpannableString;

import com.ralvovia.porseman.data.model.Rate;
import com.ralvovia.porseman.data.model.TitleInfo;
import com.ralvovia.porseman.data.model.TitleItem;
import com.ralvovia.porseman.utils.InputFilterMinMax;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The rules the screens rest on: rate padding in the title list, the go-to field's range, and the
 * title ids.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void titleAdapterPadsRatesSoEachItemMeetsItsOwnIssuesRate() {
        // Items 30, 27 and 24 but rates only for 30 and 24; afterwards the list has one rate per
        // item in item order, so a rate for 27 with scorer 0 sits at index 1 and the rate for 24,
        // moved to index 2, still reports scorer 1.
        List<TitleItem> items = Arrays.asList(new TitleItem(30, "a"), new TitleItem(27, "b"), new TitleItem(24, "c"));
        List<Rate> rates = new ArrayList<>(Arrays.asList(new Rate(30, 3, 8, 2), new Rate(24, 3, 5, 1)));
        new TitleAdapter(RuntimeEnvironment.getApplication(), items, rates);
        for (int i = 0; i < items.size(); i++)
            assertEquals(items.get(i).getId(), rates.get(i).getMagId());
        assertEquals(0, rates.get(1).getScorer());
        assertEquals(1, rates.get(2).getScorer());

        // With no rates at all the constructor adds nothing.
        List<Rate> none = new ArrayList<>();
        new TitleAdapter(RuntimeEnvironment.getApplication(), items, none);
        assertEquals(0, none.size());
    }

    /**
     * Types the text at the end of what the field already holds; a null result means the keystroke
     * is accepted as is, and an empty string means it is dropped.
     */
    private static CharSequence type(InputFilterMinMax filter, String before, String typed) {
        SpannableString dest = new SpannableString(before);
        return filter.filter(typed, 0, typed.length(), dest, dest.length(), dest.length());
    }

    @Test
    public void goToFieldTakesOnlyNumbersFromOneToTheCount() {
        InputFilterMinMax filter = new InputFilterMinMax(12);
        assertNull(type(filter, "", "7"));
        // "1" then "2" makes 12, the maximum, and is kept; "1" then "3" makes 13 and is dropped,
        // as are "0" below the minimum and a non-digit.
        assertNull(type(filter, "1", "2"));
        assertEquals("", type(filter, "1", "3"));
        assertEquals("", type(filter, "", "0"));
        assertEquals("", type(filter, "", "x"));
        SpannableString one = new SpannableString("1");
        // Deleting the only character would leave an empty field, which the filter also refuses.
        assertEquals("", filter.filter("", 0, 0, one, 0, 1));
    }

    @Test
    public void titleIdsMapNamesAndColumnsFromOneToFifteen() {
        String[] names = TitleInfo.getAllTitleNames();
        assertEquals(TitleInfo.NUMBER, names.length);
        for (int id = 1; id <= TitleInfo.NUMBER; id++) {
            assertEquals(names[id - 1], TitleInfo.getTitleName(id));
            assertEquals("title" + id, TitleInfo.getColumnName(id));
        }
        // Ids outside the range, here 0 and 99, fall back to the fifteenth name and to "title15".
        assertEquals(names[14], TitleInfo.getTitleName(0));
        assertEquals("title15", TitleInfo.getColumnName(99));
    }
}
