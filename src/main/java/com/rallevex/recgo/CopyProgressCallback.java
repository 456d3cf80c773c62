package com.rallevex.recgo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Progress of the last stage of a recording repair (UploadState.copyToAlbum): recovered.mp4 is
 * copied to the album. It is told the bytes copied so far; after a rebuild (status other than 2)
 * the copy covers progress 0.85 to 1, a copy without rebuild covers 0 to 1. Like the rebuild
 * stage, progress is pushed at most every 40 ms and not at all for an empty file.
 */
public final class CopyProgressCallback implements Function1<Long, Unit> {
    public final int status;
    public final long length;
    public final ProgressState progress;
    public final UploadState owner;
    public final ThrottleTimestamp lastPush;

    public CopyProgressCallback(int status, long length, ProgressState progress, UploadState owner,
                                ThrottleTimestamp lastPush) {
        this.status = status;
        this.length = length;
        this.progress = progress;
        this.owner = owner;
        this.lastPush = lastPush;
    }

    @Override
    public Unit invoke(Long copied) {
        if (length <= 0L) {
            return Unit.INSTANCE;
        }
        float start = status == 2 ? 0f : 0.85f;
        progress.value = start + (1f - start) * copied / length;
        long now = System.currentTimeMillis();
        if (now - lastPush.timestamp > 40) {
            lastPush.timestamp = now;
            owner.callbacks.onProgress.invoke(progress.value);
        }
        return Unit.INSTANCE;
    }

    /** Copies in to out in 8 KiB steps, telling onCopied the bytes copied after each step. */
    public static long copyTo(InputStream in, OutputStream out, Function1<Long, Unit> onCopied)
            throws IOException {
        byte[] buffer = new byte[8192];
        long copied = 0;
        int read;
        while ((read = in.read(buffer)) >= 0) {
            out.write(buffer, 0, read);
            copied += read;
            onCopied.invoke(copied);
        }
        return copied;
    }
}
