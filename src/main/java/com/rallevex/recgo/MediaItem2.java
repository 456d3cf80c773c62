package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

/**
 * A media entry in a list; only selected can change after construction.
 */
public final class MediaItem2 {
    public final int position;
    public final String source;
    public final long duration;
    public final int mediaType;
    public final int startOffset;
    public final int endOffset;
    public boolean selected;

    public MediaItem2(int i, String str, long j, int i2, int i3, int i4, int i5) {
        Intrinsics.checkNotNullParameter(str, "src");
        // Bits 16 and 32 of the last argument mark startOffset and endOffset as omitted, which
        // then default to 0. Example: flags 48 zero both offsets.
        i3 = (i5 & 16) != 0 ? 0 : i3;
        i4 = (i5 & 32) != 0 ? 0 : i4;
        this.position = i;
        this.source = str;
        this.duration = j;
        this.mediaType = i2;
        this.startOffset = i3;
        this.endOffset = i4;
        this.selected = false;
    }
}
