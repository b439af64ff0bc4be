/*
 * Checks ByteLengthFilter's weights and cuts: "a中" weighs 3 (one per ASCII, two per Chinese) and
 * null weighs 0. A null from filter keeps the input whole, while returned text is the part that
 * fits.
 */
package com.telvovan.yiqitou.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.text.SpannedString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ByteLengthFilterTest {

    /**
     * Appends the whole input at the end of dest, replacing nothing.
     */
    private CharSequence type(int max, String dest, String input) {
        return new ByteLengthFilter(max).filter(input, 0, input.length(), new SpannedString(dest), dest.length(), dest.length());
    }

    @Test
    public void chineseCharsWeighTwoAndInputIsCutToWhatFits() {
        assertEquals(3, ByteLengthFilter.getByteLength("a中"));
        assertEquals(0, ByteLengthFilter.getByteLength(null));
        assertNull(type(4, "ab", "c"));
        // "ab" weighs 2 of 4, "中文" would add 4, so only "中" fits.
        assertEquals("中", type(4, "ab", "中文").toString());
        assertEquals("", type(4, "abcd", "e").toString());
    }

    @Test
    public void overLimitFieldTakesNothingAndAReplacedRangeFreesItsWeight() {
        assertEquals("", type(2, "abcd", "e").toString());
        // Replacing "cd" (2 to 4) frees its weight, leaving "ab" at 2, so "中" fits.
        assertEquals("中", new ByteLengthFilter(4).filter("中文", 0, 2, new SpannedString("abcd"), 2, 4).toString());
    }
}
