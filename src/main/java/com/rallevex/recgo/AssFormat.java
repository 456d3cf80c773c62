/*
 * Parses a comma-separated "Format:" header line into the column positions of its start, end,
 * style and text fields plus the field count, so that later lines can be split and read by
 * position. Start, end and text are required; style may stay unset.
 */
package com.rallevex.recgo;

import android.text.TextUtils;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.util.Assertions;
import com.google.common.base.Ascii;

public final class AssFormat {

    /**
     * The index of the start time.
     */
    public final int startIndex;

    /**
     * The index of the end time.
     */
    public final int endIndex;

    /**
     * The index of the style.
     */
    public final int styleIndex;

    /**
     * The index of the text.
     */
    public final int textIndex;
    /**
     * The number of fields.
     */
    public final int fieldCount;

    /**
     * Stores the indices as given with no checks; only parse ensures that start, end and text are
     * set.
     */
    public AssFormat(int startIndex, int endIndex, int styleIndex, int textIndex, int fieldCount) {
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.styleIndex = styleIndex;
        this.textIndex = textIndex;
        this.fieldCount = fieldCount;
    }

    /** 根据样式格式化字符串解析并返回AssFormat的实例。 */
    public static AssFormat parse(String formatLine) {
        Assertions.checkArgument(formatLine.startsWith("Format:"));
        // TextUtils.split keeps empty tokens, so fieldCount counts them too; "Format: Layer,
        // Start, End, Style, Text" gives five values, with start 1, end 2, style 3 and text 4.
        String[] values = TextUtils.split(formatLine.substring("Format:".length()), ",");
        int startIndex = C.INDEX_UNSET;
        int endIndex = C.INDEX_UNSET;
        int styleIndex = C.INDEX_UNSET;
        int textIndex = C.INDEX_UNSET;
        for (int i = 0; i < values.length; i++) {
            // Trimmed and lowercased, so " Start" and "START" both match; if a name repeats, its
            // last position wins, and unknown names are ignored.
            switch (Ascii.toLowerCase(values[i].trim())) {
                case "start":
                    startIndex = i;
                    break;
                case "end":
                    endIndex = i;
                    break;
                case "style":
                    styleIndex = i;
                    break;
                case "text":
                    textIndex = i;
                    break;
                default:
                    break;
            }
        }
        if (startIndex != C.INDEX_UNSET && endIndex != C.INDEX_UNSET && textIndex != C.INDEX_UNSET) {
            return new AssFormat(startIndex, endIndex, styleIndex, textIndex, values.length);
        }
        // Null when start, end or text is missing, so callers must check for null.
        return null;
    }
}
