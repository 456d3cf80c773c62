/*
 * Holds one static hook that accepts a timestamp seeker and ignores it.
 */
package com.rallevex.recgo;

import androidx.media3.extractor.BinarySearchSeeker;

public abstract class SeekerUtils {

    /** No-op default handler. */
    public static void resetSeeker(BinarySearchSeeker.TimestampSeeker timestampSeeker) {}
}
