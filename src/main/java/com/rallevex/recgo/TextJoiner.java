/*
 * Static helpers for small int checks, a code-to-name lookup, integer scaling and string building.
 * The join and concat methods return finished Strings. The append methods extend a caller's
 * StringBuilder, and the build methods return a builder for more chaining.
 */
package com.rallevex.recgo;

import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;

import androidx.camera.core.LegacySessionConfig;
import androidx.camera.core.Logger;
import androidx.camera.core.featuregroup.GroupableFeature;
import androidx.camera.core.featuregroup.impl.ResolvedFeatureGroup;
import androidx.camera.core.impl.CameraCaptureMetaData;
import androidx.camera.core.impl.CameraCaptureResult;
import androidx.camera.core.impl.CameraInfoInternal;
import androidx.camera.core.impl.UseCaseAdditionSimulator;
import androidx.camera.core.impl.utils.ExifData;
import androidx.camera.core.internal.CameraUseCaseAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public abstract class TextJoiner
{
    /**
     * The integers 1 to 18 in order; copySequence copies a prefix of it.
     */
    public static final int[] SEQUENCE = new int[] { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18 };

    public static int toZeroBased(final int n) {
        // Zero throws a NullPointerException through throw null. Any other value drops by one, so
        // 1 gives 0.
        if (n == 0) {
            throw null;
        }
        return n - 1;
    }

    public static int[] copySequence(int length) {
        // Length must be 0 to 18: a negative length fails when the array is allocated, and a
        // longer one fails in arraycopy.
        int[] copy = new int[length];
        System.arraycopy(SEQUENCE, 0, copy, 0, length);
        return copy;
    }
    public static boolean checkEquals(final int n, final int n2) {
        // Rejects zero the same way as toZeroBased before comparing.
        if (n == 0) {
            throw null;
        }
        return n == n2;
    }
    public static String getBrandName(final int n) {
        // Codes 1 to 9 map to fixed lowercase names, with 1 giving "unknown". Any other code,
        // including 0, throws a NullPointerException.
        switch (n) {
            case 9: { return "google"; }
            case 8: { return "nokia"; }
            case 7: { return "samsung"; }
            case 6: { return "meizu"; }
            case 5: { return "oppo"; }
            case 4: { return "vivo"; }
            case 3: { return "xiaomi"; }
            case 2: { return "huawei"; }
            case 1: { return "unknown"; }
            default: { throw null; }
        }
    }
    public static int scaleWithOffset(final int n, final int n2, final int n3, final int n4) {
        // Multiplies before dividing, and the division truncates: (7, 3, 2, 1) gives 21 / 2 = 10,
        // plus 1 is 11. A zero n3 throws ArithmeticException.
        return n * n2 / n3 + n4;
    }
    public static Object getFromEnd(final ArrayList list, final int i) {
        // Counts from the end: i of 1 gives the last element, while 0 or a value above the size is
        // out of range.
        return list.get(list.size() - i);
    }
    public static String joinWithNumbers(final int i, final int i2, final String str, final String str2) {
        // Example: (3, 4, "w=", ",h=") gives w=3,h=4.
        return new StringBuilder(str).append(i).append(str2).append(i2).toString();
    }
    public static String joinFiveParts(final int i, final int i2, final String str, final String str2, final String str3) {
        return new StringBuilder(str).append(i).append(str2).append(i2).append(str3).toString();
    }
    public static String joinIntAndString(final int i, final String str) {
        return new StringBuilder(i).append(str).toString();
    }
    public static String joinStringIntString(final int i, final String str, final String str2) {
        return new StringBuilder(str).append(i).append(str2).toString();
    }
    public static String concatStrings(final String str, final String str2) {
        // The + operator turns a null into the text null. The StringBuilder(String) helpers
        // instead throw a NullPointerException when the first string is null.
        return str + str2;
    }
    public static String concatThree(final String str, final String str2, final String str3) {
        return new StringBuilder(str).append(str2).append(str3).toString();
    }
    public static String concatFour(final String str, final String str2, final String str3, final String str4) {
        return new StringBuilder(str).append(str2).append(str3).append(str4).toString();
    }
    public static String appendIntChar(final StringBuilder sb, final int i, final char c) {
        // The append helpers change the caller's builder and return all it now holds, not only the
        // added part.
        sb.append(i);
        sb.append(c);
        return sb.toString();
    }
    public static String appendIntString(final StringBuilder sb, final int i, final String s) {
        sb.append(i);
        sb.append(s);
        return sb.toString();
    }
    public static String appendStringChar(final StringBuilder sb, final String s, final char c) {
        sb.append(s);
        sb.append(c);
        return sb.toString();
    }
    public static String appendBoolString(final StringBuilder sb, final boolean b, final String s) {
        sb.append(b);
        sb.append(s);
        return sb.toString();
    }
    public static StringBuilder buildFiveParts(final int i, final int i2, final String str, final String str2, final String str3) {
        return new StringBuilder(str).append(i).append(str2).append(i2).append(str3);
    }
    public static StringBuilder buildIntStrings(final int i, final String str, final String str2) {
        return new StringBuilder(str).append(i).append(str2);
    }
    public static StringBuilder buildLongStrings(final long i, final String str, final String str2) {
        return new StringBuilder(str).append(i).append(str2);
    }
    public static StringBuilder newBuilderWith(final String s) {
        return new StringBuilder().append(s);
    }
    public static StringBuilder buildThree(final String str, final String str2, final String str3) {
        return new StringBuilder(str).append(str2).append(str3);
    }
    public static void logWarning(final int i, final int i2, final String str, final String s) {
        Log.w(s, new StringBuilder(i).append(str).append(i2).toString());
    }
    public static void appendAll(final int i, final int i2, final String s, final String s2, final StringBuilder sb) {
        // Appends i, s, i2 and s2 in that order and returns nothing, so the caller reads the
        // result from sb.
        sb.append(i);
        sb.append(s);
        sb.append(i2);
        sb.append(s2);
    }
    public static void setStyleSpan(final int n, final SpannableStringBuilder spannableStringBuilder, final int n2, final int n3, final int n4) {
        // n is the typeface style for StyleSpan, n2 and n3 are the span's start and end, and n4
        // holds the span flags.
        spannableStringBuilder.setSpan(new StyleSpan(n), n2, n3, n4);
    }
    public static void logError(final String str, final String s, final Throwable t) {
        // The message is str followed by the Throwable's string form, passed together with s to
        // q0.b.
        com.mbridge.msdk.foundation.tools.q0.b(s, new StringBuilder(str).append(t).toString());
    }
}
