/*
 * ExoPlayer SeekMap with two extra queries: the end position of the data, and the time in
 * microseconds for a position.
 */
package com.rallevex.recgo;

import com.google.android.exoplayer2.extractor.SeekMap;

public interface DataSeekMap extends SeekMap {
    long getDataEndPosition();

    long getTimeUs(long position);
}
