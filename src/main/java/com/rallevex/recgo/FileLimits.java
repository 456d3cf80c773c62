/*
 * Holds constants only and is never instantiated. The 4L keeps the size arithmetic in long,
 * because 4 * 1024^3 overflows an int.
 */
package com.rallevex.recgo;

/**
 * Output file limits of a recording.
 */
public final class FileLimits {
    /** The largest file MediaMuxer writes to an MP4 (4 GiB less one byte). */
    public static final long MAX_FILE_SIZE = 4L * 1024 * 1024 * 1024 - 1;

    private FileLimits() {
    }
}
