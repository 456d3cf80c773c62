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
     * Appends bArr[i, i2) only while collecting; otherwise the input is dropped.
     */
    public final void appendBytes(byte[] bArr, int i, int i2) {
        if (!this.collecting) {
            return;
        }
        int i3 = i2 - i;
        byte[] bArr2 = this.buffer;
        int length = bArr2.length;
        int i4 = this.size + i3;
        // Grows to twice the needed size: 10 held plus 8 needs 18, so 36.
        if (length < i4) {
            this.buffer = Arrays.copyOf(bArr2, i4 * 2);
        }
        System.arraycopy(bArr, i, this.buffer, this.size, i3);
        this.size += i3;
    }
}
