/*
 * Lookup from TrackType ordinal to case number: 1 for VIDEO, 2 for PIP, 3 for AUDIO; any other
 * type stays 0.
 */
package com.rallevex.recgo;

import com.rallevex.player.model.TrackType;

public abstract class TrackTypeMapping {
    public static final int[] $SwitchMap$com$rallevex$player$model$TrackType;

    static {
        int[] map = new int[TrackType.values().length];
        try {
            // If a constant is missing at runtime, its entry stays 0 instead of failing class
            // initialization.
            map[TrackType.VIDEO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[TrackType.PIP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[TrackType.AUDIO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$rallevex$player$model$TrackType = map;
    }
}
