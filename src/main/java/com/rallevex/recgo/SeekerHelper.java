/*
 * Provides a static resetSeeker for ExoPlayer's TimestampSeeker whose body does nothing.
 */
package com.rallevex.recgo;

import com.google.android.exoplayer2.extractor.BinarySearchSeeker;

public abstract class SeekerHelper {
    public static void resetSeeker(BinarySearchSeeker.TimestampSeeker timestampSeeker) {
    }
}
