/*
 * Keeps reader state for an element parser working over an ExtractorInput. The only logic here
 * decodes a big-endian unsigned integer into a long, reusing one eight-byte buffer, so a single
 * reader must not be shared across threads.
 */
package com.rallevex.recgo;

import com.google.android.exoplayer2.extractor.ExtractorInput;

import java.io.IOException;
import java.util.ArrayDeque;

public final class BigEndianReader
    implements ElementReader {

    public final byte[] bytes;
    public final ArrayDeque stack;
    public final VarintReader scratch;
    public int depth;
    public int state;
    public long value;
    public ClickHandler output;

    public BigEndianReader() {
        this.bytes = new byte[8];
        this.stack = new ArrayDeque();
        this.scratch = new VarintReader();
    }

    /**
     * Example: size 2 with bytes 0x01 0x02 gives (1 << 8) | 2 = 258. The & 255 stops sign
     * extension, so 0xFF adds 255 rather than -1.
     */
    public final long readBigEndianLong(ExtractorInput input, int size) throws IOException {
        input.readFully(this.bytes, 0, size);
        long result = 0;
        int index;
        for (index = 0; index < size; ++index) {
            result = result << 8 | ((long) (this.bytes[index] & 255));
        }

        return result;
    }
}
