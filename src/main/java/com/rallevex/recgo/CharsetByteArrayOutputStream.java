package com.rallevex.recgo;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

/**
 * A ByteArrayOutputStream that uses a given Charset to convert bytes to String,
 * dropping one trailing carriage return.
 */
public final class CharsetByteArrayOutputStream extends ByteArrayOutputStream {
    public final CharsetHolder charsetHolder;

    public CharsetByteArrayOutputStream(CharsetHolder charsetHolder1, int i) {
        super(i);
        charsetHolder = charsetHolder1;
    }

    @Override
    public final String toString() {
        int length = this.count;
        // 13 is the carriage return byte; dropping it turns a CRLF line ending, already missing
        // its LF, into plain text. An empty buffer yields an empty string.
        if (length > 0 && this.buf[length - 1] == 13) {
            length--;
        }
        try {
            return new String(this.buf, 0, length, charsetHolder.charset.name());
        } catch (UnsupportedEncodingException e) {
            // A Charset object always has a supported name, so this cannot occur in practice.
            throw new AssertionError(e);
        }
    }
}
