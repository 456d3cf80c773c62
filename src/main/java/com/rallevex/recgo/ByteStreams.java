/*
 * Reads a whole InputStream into one byte array. It fills a queue of chunks that grow in size,
 * then joins them into one result. The total is capped at 2147483639 bytes, and input longer than
 * that ends in an OutOfMemoryError.
 */
package com.rallevex.recgo;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Objects;

public abstract class ByteStreams {

    static {
        new ByteStreamsHelperHolder();
    }

    /**
     * Chunks are taken in queue order and must hold at least totalLen bytes, or remove() throws.
     * For example, with chunks of 128 and 512 bytes and totalLen 200, the first is padded to 200
     * and 72 bytes come from the second; unfilled chunk tails are dropped.
     */
    public static byte[] joinChunks(ArrayDeque chunks, int totalLen) {
        if (chunks.isEmpty()) {
            return new byte[0];
        }
        byte[] bArr = (byte[]) chunks.remove();
        if (bArr.length == totalLen) {
            return bArr;
        }
        int remaining = totalLen - bArr.length;
        byte[] bArrCopyOf = Arrays.copyOf(bArr, totalLen);
        while (remaining > 0) {
            byte[] bArr2 = (byte[]) chunks.remove();
            int iMin = Math.min(remaining, bArr2.length);
            System.arraycopy(bArr2, 0, bArrCopyOf, totalLen - remaining, iMin);
            remaining -= iMin;
        }
        return bArrCopyOf;
    }

    public static byte[] toByteArray(InputStream in) throws IOException {
        Objects.requireNonNull(in);
        ArrayDeque arrayDeque = new ArrayDeque(20);
        long total = 0;

        // Integer.highestOneBit(0) is 0, so the first chunk is 128 bytes.
        int size = Math.min(8192, Math.max(128, Integer.highestOneBit(0) * 2));
        while (total < 2147483639) {
            // The last chunk is shortened so the running total never passes the cap.
            int toRead = (int) Math.min(size, 2147483639 - total);
            byte[] chunk = new byte[toRead];
            arrayDeque.add(chunk);
            int bytesRead = 0;
            while (bytesRead < toRead) {
                int read = in.read(chunk, bytesRead, toRead - bytesRead);
                if (read == -1) {
                    // At end of stream the last chunk may be only partly filled; joinChunks copies
                    // just total bytes.
                    return joinChunks(arrayDeque, (int) total);
                }
                bytesRead += read;
                total += read;
            }

            // Grow the chunk size (quadruple below 4096, then double), saturating to the int range.
            long newSize = (size >= 4096 ? 2 : 4) * (long) size;
            if (newSize > 2147483647L) {
                newSize = 2147483647L;
            } else if (newSize < -2147483648L) {
                newSize = -2147483648L;
            }
            size = (int) newSize;
        }

        // At the cap, one extra byte is probed, and only more input throws.
        if (in.read() != -1) {
            throw new OutOfMemoryError("input is too large to fit in a byte array");
        }
        return joinChunks(arrayDeque, (int) total);
    }
}
