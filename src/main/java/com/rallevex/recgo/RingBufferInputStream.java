/*
 * Exposes one element of a RingBufferFile as an InputStream. Reading starts 4 bytes past the
 * element's position and stops after the element's length, which remaining counts down. Every new
 * read position passes through wrapPosition.
 */
package com.rallevex.recgo;

import java.io.IOException;
import java.io.InputStream;

public final class RingBufferInputStream extends InputStream {
    public final RingBufferFile ringFile;
    public int position;
    public int remaining;

    public RingBufferInputStream(RingBufferFile ringBufferFile, GlUtil glUtil) {
        this.ringFile = ringBufferFile;
        this.position = ringBufferFile.wrapPosition(glUtil.position + 4);
        this.remaining = glUtil.length;
    }

    @Override
    public final int read() throws IOException {
        if (this.remaining == 0) {
            return -1;
        }
        // Each single-byte read seeks the file first, because other reads may have moved the
        // shared file pointer.
        this.ringFile.randomAccessFile.seek(this.position);
        int i = this.ringFile.randomAccessFile.read();
        this.position = this.ringFile.wrapPosition(this.position + 1);
        this.remaining--;
        return i;
    }

    @Override
    public final int read(byte[] bArr, int i, int i2) throws IOException {
        if (bArr == null) {
            throw new NullPointerException("buffer");
        }
        if ((i | i2) < 0 || i2 > bArr.length - i) {
            throw new ArrayIndexOutOfBoundsException();
        }
        if (this.remaining <= 0) {
            return -1;
        }
        int i3 = this.remaining;
        // A request larger than what is left is cut down: asking for 64 bytes with 10 remaining
        // reads and returns 10, and the next call returns -1.
        if (i2 > i3) {
            i2 = i3;
        }
        this.ringFile.readAt(this.position, i, i2, bArr);
        this.position = this.ringFile.wrapPosition(this.position + i2);
        this.remaining -= i2;
        return i2;
    }
}
