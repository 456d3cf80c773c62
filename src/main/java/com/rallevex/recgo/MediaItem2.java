/*
 * One media entry: position, source, duration, type and trim offsets, plus a mutable selected flag
 * that starts false. Bit 16 of flags forces startOffset to 0 and bit 32 forces endOffset to 0. For
 * example, flags 48 zero both, and flags 0 keeps both passed values.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

public final class MediaItem2 {
    public final int position;
    public final String source;
    public final long duration;
    public final int mediaType;
    public final int startOffset;
    public final int endOffset;
    public boolean selected;

    public MediaItem2(int position, String source, long duration, int mediaType, int startOffset, int endOffset, int flags) {
        Intrinsics.checkNotNullParameter(source, "src");
        startOffset = (flags & 16) != 0 ? 0 : startOffset;
        endOffset = (flags & 32) != 0 ? 0 : endOffset;
        this.position = position;
        this.source = source;
        this.duration = duration;
        this.mediaType = mediaType;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.selected = false;
    }
}
