/*
 * Counts bytes as they pass through. counter is shared by reference, so whoever holds it can read
 * the running total.
 */
package com.rallevex.recgo;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Passes every byte on to out and adds the number written to counter.value.
 */
public final class CountingOutputStream extends FilterOutputStream {
    public final CounterRef counter;
    public final int kind;

    public CountingOutputStream(OutputStream out, CounterRef counter, int kind) {
        super(out);
        this.counter = counter;
        this.kind = kind;
    }

    @Override
    public void write(int b) throws IOException {
        out.write(b);
        counter.value++;
    }

    @Override
    public void write(byte[] bytes, int offset, int length) throws IOException {
        out.write(bytes, offset, length);
        // Overridden so the whole chunk is written in one call and counted once. A write that
        // throws adds nothing to the count.
        counter.value += length;
    }
}
