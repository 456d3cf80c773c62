/*
 * Returns the given shuffle order unchanged; the three int arguments have no effect.
 */
package com.rallevex.recgo;

import androidx.media3.exoplayer.source.ShuffleOrder;

public abstract class ShuffleOrderUtil {
    public static ShuffleOrder keepShuffleOrder(
            ShuffleOrder shuffleOrder, int numberOfElementsToKeep, int newIndex, int extraElementsToKeepAtBounds) {
        return shuffleOrder;
    }
}
