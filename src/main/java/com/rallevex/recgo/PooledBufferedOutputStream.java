/*
 * Buffers writes to a file in a byte array taken from a pool, requested at 65536 bytes, and gives
 * the array back on close. Small writes collect in the array and reach the file in one call when
 * it fills. A write at least as large as the array skips it if the array is empty at that moment.
 * flush first empties the array to the file.
 */
package com.rallevex.recgo;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 有缓冲的，支持缓存池的OutStream
 */
public final class PooledBufferedOutputStream extends OutputStream {
    public final FileOutputStream fileStream;
    /**
     * 提供和回收写入缓存byte数组的缓存池
     */
    public final BitmapPoolCache pool;
    /**
     * Count of bytes at the front of buffer not yet written to the file.
     */
    public int pendingCount;
    public byte[] buffer;

    public PooledBufferedOutputStream(FileOutputStream fileStream, BitmapPoolCache pool) {
        this.fileStream = fileStream;
        this.pool = pool;
        this.buffer = (byte[]) pool.get(byte[].class, 65536);
    }

    @Override
    public final void close() throws IOException {
        try {
            flush();
        } finally {
            // The file closes even if flush throws; the array goes back to the pool only if both
            // succeed.
            fileStream.close();
        }
        if (buffer != null) {
            pool.put(buffer);
            // Nulling it stops a second close from returning the same array twice.
            buffer = null;
        }
    }

    @Override
    public final void flush() throws IOException {
        if (pendingCount > 0) {
            fileStream.write(buffer, 0, pendingCount);
            pendingCount = 0;
        }
        fileStream.flush();
    }

    @Override
    public final void write(int oneByte) throws IOException {
        buffer[pendingCount++] = (byte) oneByte;
        if (pendingCount == buffer.length && pendingCount > 0) {
            fileStream.write(buffer, 0, pendingCount);
            pendingCount = 0;
        }
    }

    @Override
    public final void write(byte[] bytes) throws IOException {
        write(bytes, 0, bytes.length);
    }

    @Override
    public final void write(byte[] bytes, int index, int length) throws IOException {
        int offset = 0;
        do {
            int currentLength = length - offset;
            int newOffset = index + offset;
            // With a 65536-byte array and 10 bytes pending, a 100,000-byte write copies 65526
            // bytes, writes the full array, then buffers the remaining 34474.
            if (pendingCount == 0 && currentLength >= buffer.length) {
                //缓存为空且剩余字节不少于缓存大小，直接将其全部写入fileStream
                fileStream.write(bytes, newOffset, currentLength);
                return;
            }
            //本次能放入缓存buffer的字节数
            int writeLength = Math.min(currentLength, buffer.length - pendingCount);
            //将待写入的字节bytes放入缓存buffer中
            System.arraycopy(bytes, newOffset, buffer, pendingCount, writeLength);
            pendingCount += writeLength;
            offset += writeLength;
            if (pendingCount == buffer.length && pendingCount > 0) {
                fileStream.write(buffer, 0, pendingCount);
                pendingCount = 0;
            }
        } while (offset < length);
    }
}
