/*
 * Supplies a helper that returns an empty, immutable track list, whatever media period and list it
 * is given.
 */
package com.rallevex.recgo;

import com.google.android.exoplayer2.source.MediaPeriod;

import java.util.Collections;
import java.util.List;

public abstract class MediaPeriodUtil {
    public static List emptyTracks(MediaPeriod mediaPeriod, List list) {
        return Collections.emptyList();
    }
}
