package com.rallevex.recgo;

import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.upstream.DataReader;
import com.google.android.exoplayer2.util.ParsableByteArray;

public abstract class SampleDataWriter {

    /** Reads up to {@code length} bytes of sample data from {@code input} into {@code output}. */
    public static int writeSampleData(TrackOutput output, DataReader input, int length, boolean allowEndOfInput) {
        try {
            // Any throwable, including the checked IOException that sampleData declares, is
            // rethrown unchanged. That is why callers need no throws clause.
            return output.sampleData(input, length, allowEndOfInput, 0);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /** Writes {@code length} bytes of sample data into {@code output}. */
    public static void writeSampleBytes(TrackOutput output, ParsableByteArray buffer, int length) {
        // The trailing 0 writes into the main sample data part.
        output.sampleData(buffer, length, 0);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
