/*
 * InputStream that forwards every call to a wrapped MarkableInputStream. read and skip store any
 * IOException in lastException before rethrowing it, so a caller can inspect the failure after the
 * read ends. Instances are reused through a static pool. release clears both fields and pushes the
 * instance back, after which stream must be set again before use.
 */
package com.rallevex.recgo;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;

public final class SourceStream extends InputStream {
    // Pool of released instances.
    public static final ArrayDeque POOL;

    public MarkableInputStream stream;
    /**
     * Only the read and skip overloads record failures here; exceptions from close, available or
     * reset pass through untouched.
     */
    public IOException lastException;

    static {
        // Touches HexUtils so that it is initialized before the pool.
        char[] hexChars = HexUtils.HEX_CHARS;
        POOL = new ArrayDeque<>(0);
    }

    @Override
    public final int available() {
        return stream.available();
    }

    @Override
    public final void close() throws IOException {
        stream.close();
    }

    @Override
    public final void mark(int readlimit) {
        stream.mark(readlimit);
    }

    @Override
    public final boolean markSupported() {
        // Reports mark support without asking the wrapped stream.
        return true;
    }

    // Read failures are remembered in lastException before being rethrown.
    @Override
    public final int read() throws IOException {
        try {
            return stream.read();
        } catch (IOException e) {
            lastException = e;
            throw e;
        }
    }

    @Override
    public final synchronized void reset() {
        stream.reset();
    }

    @Override
    public final long skip(long byteCount) throws IOException {
        try {
            return stream.skip(byteCount);
        } catch (IOException e) {
            lastException = e;
            throw e;
        }
    }

    // Clears the state and returns this instance to the pool.
    public final void release() {
        // Both fields are cleared before pooling, so a reused instance starts with no stream and
        // no stale error.
        lastException = null;
        stream = null;
        ArrayDeque deque = POOL;
        // ArrayDeque is not thread-safe, so each offer to the shared pool is made while holding
        // the pool's lock.
        synchronized (deque) {
            deque.offer(this);
        }
    }

    @Override
    public final int read(byte[] buffer) throws IOException {
        try {
            return stream.read(buffer);
        } catch (IOException e) {
            lastException = e;
            throw e;
        }
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        try {
            return stream.read(buffer, offset, length);
        } catch (IOException e) {
            lastException = e;
            throw e;
        }
    }
}
