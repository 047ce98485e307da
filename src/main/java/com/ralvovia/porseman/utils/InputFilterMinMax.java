/*
 * Limits a text field to whole numbers from 1 up to a maximum set in the constructor, by checking
 * what the text would become after each edit.
 */
package com.ralvovia.porseman.utils;

import android.text.InputFilter;
import android.text.Spanned;

public class InputFilterMinMax implements InputFilter {

    private final int min;
    private int max;

    public InputFilterMinMax(int max) {
        this.min = 1;
        this.max = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // value the field would hold once the edit is applied at the cursor
            String newVal = dest.subSequence(0, dstart).toString()
                    + source.subSequence(start, end).toString()
                    + dest.subSequence(dend, dest.length()).toString();
            int input = Integer.parseInt(newVal);
            if (isInRange(max, input))
                return null;
        } catch (NumberFormatException nfe) {
        }
        // Returning "" drops the inserted text, and null keeps it. With max 12 and "1" shown,
        // typing "5" gives 15, so the keystroke is dropped; "0" or "-" is dropped too. A deletion
        // already has empty source, so it always goes through.
        return "";
    }

    private boolean isInRange(int maxValue, int value) {
        return value >= min && value <= maxValue;
    }
}
