/*
 * A stream copy helper with a progress callback that can stop the copy early.
 */
package com.rallevex.recgo;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** The stream copy that UploadState's album copy calls (the hub's createFailure is kotlin's ResultKt). */
public final class ResultKt4 {
    private ResultKt4() {
    }

    /** Copies in to out in 8 KiB steps, telling onCopied the bytes copied after each step; an answer of true stops it. */
    public static long copyTo(InputStream in, OutputStream out, ValueCallback3 onCopied) throws IOException {
        byte[] buffer = new byte[8192];
        long copied = 0;
        int read;
        // Example: a 20000-byte stream reports 8192, 16384 and 20000. The returned count includes
        // the step that stopped the loop. Neither stream is closed here.
        while ((read = in.read(buffer)) >= 0) {
            out.write(buffer, 0, read);
            copied += read;
            if (Boolean.TRUE.equals(onCopied.invoke(copied))) {
                break;
            }
        }
        return copied;
    }
}
