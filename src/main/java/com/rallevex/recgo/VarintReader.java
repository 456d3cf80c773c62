/*
 * Reads variable-length integers from an ExtractorInput, where the first set bit of the first byte
 * gives the total byte count, from 1 for 0x80 to 8 for 0x01. state records that the first byte is
 * already read, so a call that fails after that byte resumes with the known length. readVarint
 * returns -1 at end of input, -2 when the length exceeds maxLength, and the decoded value
 * otherwise.
 */
package com.rallevex.recgo;

import com.google.android.exoplayer2.extractor.ExtractorInput;

import java.io.IOException;

public final class VarintReader {
    public int length;
    public int state;
    public final byte[] buffer = new byte[8];
    public static final long[] masks = {128, 64, 32, 16, 8, 4, 2, 1};

    public static long decodeVarint(byte[] buffer, int length, boolean removeLengthMask) {
        long value = ((long) buffer[0]) & 255;
        if (removeLengthMask) {
            // Clears the length marker bit; e.g. length 2 with bytes 0x41, 0x23 keeps 0x01 and
            // gives 0x0123 = 291.
            value &= masks[length - 1] ^ (-1);
        }
        for (int i = 1; i < length; i++) {
            value = (value << 8) | (((long) buffer[i]) & 255);
        }
        return value;
    }

    public final long readVarint(ExtractorInput input, boolean allowEndOfInput, boolean removeLengthMask, int maxLength) throws IOException {
        if (this.state == 0) {
            // With allowEndOfInput, end of input before the first byte returns -1 instead of
            // throwing.
            if (!input.readFully(this.buffer, 0, 1, allowEndOfInput)) {
                return -1L;
            }
            int valueBits = this.buffer[0] & 255;
            int varintLength = -1;
            int index = 0;
            while (true) {
                // A first byte of 0 has no set bit and so no valid length.
                if (index >= 8) {
                    break;
                }
                if ((masks[index] & valueBits) != 0) {
                    varintLength = index + 1;
                    break;
                }
                index++;
            }
            this.length = varintLength;
            if (varintLength == -1) {
                throw new IllegalStateException("No valid varint length mask found");
            }
            this.state = 1;
        }
        if (this.length > maxLength) {
            // Resets state so the next call starts a new varint; the remaining bytes of this one
            // stay unread.
            this.state = 0;
            return -2;
        }
        if (this.length != 1) {
            // Reads the length - 1 bytes that follow the first one into buffer[1] onward.
            input.readFully(this.buffer, 1, this.length - 1);
        }
        this.state = 0;
        return decodeVarint(this.buffer, this.length, removeLengthMask);
    }
}
