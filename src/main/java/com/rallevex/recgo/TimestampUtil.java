/*
 * Returns C.TIME_UNSET for any iterator, ignoring its argument.
 */
package com.rallevex.recgo;

import androidx.media3.common.C;
import androidx.media3.common.util.TimestampIterator;

public abstract class TimestampUtil {
    public static long getStartTimeUs(TimestampIterator timestampIterator) {
        return C.TIME_UNSET;
    }
}
