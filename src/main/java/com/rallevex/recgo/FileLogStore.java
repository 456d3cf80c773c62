/*
 * Keeps a text log in a QueueFile on disk. append writes one timestamped UTF-8 line per message
 * and drops the oldest entries to stay within 64 KB. read returns every stored entry joined as one
 * string, and close releases the queue. Whichever of read or append runs first opens the
 * QueueFile, and the next call reopens it after close.
 */
package com.rallevex.recgo;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Locale;

public final class FileLogStore implements LogStore {
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    public final File file;
    /**
     * Null until first opened and again after close; an IOException while opening leaves it null,
     * so that call does nothing.
     */
    public QueueFile queueFile;

    public FileLogStore(File file) {
        this.file = file;
    }

    @Override
    public final void close() {
        FlowUtils.closeQuietly(queueFile);
        queueFile = null;
    }

    @Override
    public final String read() {
        byte[] bytes = null;
        if (file.exists()) {
            if (queueFile == null) {
                try {
                    queueFile = new QueueFile(file);
                } catch (IOException e) {
                    file.toString();
                }
            }
            QueueFile current = queueFile;
            if (current != null) {
                // Collects every entry into the buffer; the counter receives the number of bytes written.
                int[] count = {0};
                // Sized to the queue's used bytes; only the first count[0] bytes are copied out,
                // so spare space in the buffer is dropped.
                byte[] buffer = new byte[current.usedBytes()];
                try {
                    queueFile.forEach(new ActionManager(buffer, 19, count));
                } catch (IOException unused) {
                }
                Payload pair = new Payload(count[0], buffer);
                bytes = new byte[pair.size];
                System.arraycopy((byte[]) pair.data, 0, bytes, 0, pair.size);
            }
        }
        if (bytes != null) {
            return new String(bytes, UTF_8);
        }
        return null;
    }

    @Override
    public final void append(long timestamp, String message) {
        if (queueFile == null) {
            try {
                queueFile = new QueueFile(file);
            } catch (IOException e) {
                file.toString();
            }
        }
        if (queueFile != null) {
            try {
                if (message == null) {
                    message = "null";
                }
                // Keep only the tail of long messages and one entry per line.
                if (message.length() > 16384) {
                    // For example, a 20000-character message becomes "..." followed by its last
                    // 16384 characters.
                    message = "..." + message.substring(message.length() - 16384);
                }
                String replaceAll = message.replaceAll("\r", " ").replaceAll("\n", " ");
                Locale locale = Locale.US;
                // Each entry is the timestamp, a space and the message, then the platform line
                // separator; for example, 1700 with "a\nb" gives "1700 a b", and Locale.US fixes
                // how the digits are written.
                byte[] bytes = String.format(locale, "%d %s%n", Long.valueOf(timestamp), replaceAll).getBytes(UTF_8);
                queueFile.add(bytes);
                // Drop the oldest entries while the file holds more than 64 KB.
                while (!queueFile.isEmpty() && queueFile.usedBytes() > 65536) {
                    queueFile.remove();
                }
            } catch (IOException unused) {
            }
        }
    }
}
