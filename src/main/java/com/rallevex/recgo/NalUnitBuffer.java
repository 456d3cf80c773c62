/*
 * Growable byte accumulator that appends slices only while its collecting flag is set, resizing to
 * twice the required length when the buffer is full.
 */
package com.rallevex.recgo;

import java.util.Arrays;

public final class NalUnitBuffer {
    public static final byte[] START_CODE = {0, 0, 1};
    public int size;
    public byte[] buffer;
    public boolean collecting;
    public int skipped;
    public int bufferLength;

    /**
     * Appends data[start, end) only while collecting; otherwise the input is dropped.
     */
    public final void appendBytes(byte[] data, int start, int end) {
        if (!this.collecting) {
            return;
        }
        // buffer must be non-null and start must not exceed end; a negative count makes arraycopy
        // throw.
        int count = end - start;
        byte[] buffer = this.buffer;
        int length = buffer.length;
        int needed = this.size + count;
        if (length < needed) {
            // Grows to twice the required size: with size 10 and length 16, appending 10 needs 20,
            // so the new length is 40.
            this.buffer = Arrays.copyOf(buffer, needed * 2);
        }
        System.arraycopy(data, start, this.buffer, this.size, count);
        this.size += count;
    }
}
