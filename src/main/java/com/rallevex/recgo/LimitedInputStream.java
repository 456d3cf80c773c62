/*
 * Input stream wrapper where mark(n) caps how many bytes later reads and skips may pull through to
 * n, until reset removes the cap. Each read or skip first shrinks its request with clampToLimit,
 * then subtracts the count actually moved with consumeLimit.
 */
package com.rallevex.recgo;

import com.bumptech.glide.util.ExceptionPassthroughInputStream;

import java.io.FilterInputStream;
import java.io.IOException;

public final class LimitedInputStream extends FilterInputStream
{
    /**
     * Bytes still allowed since the last mark, or Integer.MIN_VALUE when no cap applies.
     */
    public int limit;

    public LimitedInputStream(final ExceptionPassthroughInputStream sourceStream) {
        super(sourceStream);
        this.limit = Integer.MIN_VALUE;
    }

    @Override
    public final int available() throws IOException {
        final int limit = this.limit;
        if (limit == Integer.MIN_VALUE) {
            return super.available();
        }
        return Math.min(limit, super.available());
    }

    @Override
    public final synchronized void mark(final int n) {
        super.mark(n);
        this.limit = n;
    }

    @Override
    public final int read(final byte[] array, final int off, final int len) throws IOException {
        // Example: after mark(10), a request for 64 bytes is cut to 10. Once those 10 are read the
        // limit is 0, and the next call returns -1 without reaching the source.
        final int n = (int)this.clampToLimit(len);
        if (n == -1) {
            return -1;
        }
        final int read = super.read(array, off, n);
        this.consumeLimit((long)read);
        return read;
    }

    @Override
    public final int read() throws IOException {
        if (this.clampToLimit(1L) == -1L) {
            return -1;
        }
        final int read = super.read();
        this.consumeLimit(1L);
        return read;
    }

    @Override
    public final synchronized void reset() throws IOException {
        super.reset();
        this.limit = Integer.MIN_VALUE;
    }

    @Override
    public final long skip(final long n) throws IOException {
        final long clampToLimit = this.clampToLimit(n);
        if (clampToLimit == -1L) {
            return 0L;
        }
        final long skip = super.skip(clampToLimit);
        this.consumeLimit(skip);
        return skip;
    }

    /**
     * Returns -1 once the cap is spent, and otherwise the smaller of n and the cap.
     */
    public final long clampToLimit(final long n) {
        final int limit = this.limit;
        if (limit == 0) {
            return -1L;
        }
        if (limit != Integer.MIN_VALUE && n > limit) {
            return limit;
        }
        return n;
    }

    public final void consumeLimit(final long n) {
        final int limit = this.limit;
        // A count of -1 marks end of stream, so it leaves the limit unchanged.
        if (limit != Integer.MIN_VALUE && n != -1L) {
            this.limit = (int)(limit - n);
        }
    }
}
