/*
 * Carries a list of items, an ExoPlayer ShuffleOrder, an int index and a long position, all set
 * once in the constructor. The list reference is stored as given, not copied.
 */
package com.rallevex.recgo;

import com.google.android.exoplayer2.source.ShuffleOrder;

import java.util.ArrayList;

public final class PlaylistUpdate {
    public final ArrayList items;
    public final int index;
    public final long position;
    public final ShuffleOrder shuffleOrder;

    public PlaylistUpdate(ArrayList arrayList, ShuffleOrder shuffleOrder, int i, long j) {
        this.items = arrayList;
        this.shuffleOrder = shuffleOrder;
        this.index = i;
        this.position = j;
    }
}
