/*
 * Static helpers that forward sample bytes to a media3 TrackOutput; both forwarding helpers pass
 * sample data part 0, the main part.
 */
package com.rallevex.recgo;

import androidx.media3.common.DataReader;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.TrackOutput;

public abstract class TrackOutputUtil {
    public static void flushTo(TrackOutput trackOutput, long j) {
    }

    public static int readSampleData(TrackOutput trackOutput, DataReader dataReader, int i, boolean z) {
        try {
            // Any throwable, including the IOException that sampleData declares, leaves unchanged
            // through rethrow, so callers need not declare it. rethrow never returns, and the
            // throw is only there for the compiler.
            return trackOutput.sampleData(dataReader, i, z, 0);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    public static void writeSampleData(TrackOutput trackOutput, ParsableByteArray parsableByteArray, int i) {
        trackOutput.sampleData(parsableByteArray, i, 0);
    }
}
