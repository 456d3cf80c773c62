/*
 * Long.compare gives 0 for equal starts and cannot overflow the way subtracting two longs can.
 */
package com.rallevex.recgo;

import com.rallevex.player.model.Clip;

import java.util.Comparator;

/** Orders a track's clips by where they start on the timeline (kind 1, after a clip is dragged in). */
public final class ClipComparator implements Comparator<Clip> {
    public final int kind;

    public ClipComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Clip first, Clip second) {
        return Long.compare(first.getMediaStart(), second.getMediaStart());
    }
}
