package com.rallevex.recgo;

import java.util.Arrays;

/**
 * Passes the first 25 bytes to the superclass, zero-padded if the array is shorter, while getBytes
 * returns the whole array as given.
 */
public final class HeaderBytes extends ByteSequence {

    public final byte[] bytes;

    public HeaderBytes(byte[] data) {
        super(Arrays.copyOfRange(data, 0, 25));
        this.bytes = data;
    }

    @Override
    public final byte[] getBytes() {
        return this.bytes;
    }
}
