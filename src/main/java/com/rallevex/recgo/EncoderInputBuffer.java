/*
 * Value holder for a chunk of encoder input: a ByteBuffer plus its size, its time in microseconds
 * and optional supplemental data. Equality and hashing use data, size and timeUs but ignore
 * supplementalData.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import java.nio.ByteBuffer;

public final class EncoderInputBuffer {
    public final ByteBuffer data;
    public long timeUs;
    public int size;
    public SupplementalData supplementalData;

    public EncoderInputBuffer(long timeUs, int size, ByteBuffer data) {
        // A null buffer is rejected with an exception, so equals and hashCode can dereference data
        // without checks.
        Intrinsics.checkNotNullParameter(data, "data");
        this.data = data;
        this.size = size;
        this.timeUs = timeUs;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof EncoderInputBuffer)) return false;

        EncoderInputBuffer buffer = (EncoderInputBuffer) other;
        if (!Intrinsics.areEqual(this.data, buffer.data)) return false;
        if (this.size != buffer.size) return false;
        return this.timeUs == buffer.timeUs;
    }

    @Override
    public int hashCode() {
        int result = this.data.hashCode();
        result = result * 31 + this.size;
        result = result * 31;
        long timestamp = this.timeUs;
        // Folds the 64-bit time into 32 bits by XOR of its high and low halves; for example,
        // timeUs of 1L<<32 contributes 1.
        return result + (int) (timestamp ^ (timestamp >>> 32));
    }

    @Override
    public String toString() {
        return "EncoderInputBuffer(data="
                + this.data
                + ", size="
                + this.size
                + ""
                + this.timeUs
                + ')';
    }
}
