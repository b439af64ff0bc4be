/*
 * InputFilter that caps text by a weighted length, where characters below 128 count 1 and all
 * others count 2. filter measures the existing text, the range being replaced and the incoming
 * source with that weighting. It then accepts the input whole (null), rejects it (""), or keeps
 * only the leading source characters that fit. getByteLength is the shared measure.
 */
package com.telvovan.yiqitou.util;

import android.text.InputFilter;
import android.text.Spanned;

public class ByteLengthFilter implements InputFilter {
    private int maxLength;

    /**
     * @param maxLength 最大长度，英文长度1，中文长度2
     */
    public ByteLengthFilter(int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int destCharStart, int destCharEnd) {
        int count = 0, index;
        //第一次检查，输入框已有输入数量和最大值比较
        for (index = 0; count <= maxLength && index < dest.length(); ++index) {
            char charAt = dest.charAt(index);
            if (charAt < 128) {
                ++count;
            } else {
                count += 2;
            }
        }
        if (count > maxLength) {
            //已经超过最大长度
            return "";
        }
        //第二次检查，加上输入内容后和最大值比较
        count -= getByteLength(dest.subSequence(destCharStart, destCharEnd).toString());
        for (index = start; count <= maxLength && index < end; ++index) {
            char charAt = source.charAt(index);
            if (charAt < 128) {
                ++count;
            } else {
                count += 2;
            }
        }
        // stop marks the end of the source chars that still fit. With maxLength 4, dest "ab" and source
        // "中文", 中 reaches 4, 文 reaches 6, so stop = 1 and only "中" is kept.
        int stop = (count > maxLength) ? index - 1 : index;
        //第三次检查，把要替换的内容长度去掉
        CharSequence deletedSource = dest.subSequence(destCharStart, destCharEnd);
        // count now holds the room left. Example: with maxLength 10, dest "abcdef" and nothing
        // selected, and source "xyz12", the room is 4 but the source weighs 5, so the prefix up to
        // stop, "xyz1", is returned.
        count = maxLength - (getByteLength(dest.toString()) - getByteLength(deletedSource.toString()));
        //第四次检查，看减去源字符串所占字符长度后是否还有空间
        CharSequence newSource = source.subSequence(start, end);
        String newSourceStr = newSource.toString();
        return (count <= 0) ? "" : (count >= getByteLength(newSourceStr)) ? null : source.subSequence(start, stop);
    }

    /**
     * Weighted length used by filter; null counts as 0. Example: "a中" gives 1 + 2 = 3.
     */
    public static int getByteLength(String s) {
        int count = 0, i = 0;
        if (s == null) return 0;
        for (i = 0; i < s.length(); ++i) {
            char charAt = s.charAt(i);
            if (charAt < 128) {
                ++count;
            } else {
                count += 2;
            }
        }
        return count;
    }
}
