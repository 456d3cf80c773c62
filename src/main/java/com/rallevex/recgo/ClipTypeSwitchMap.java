/*
 * Maps each ClipType constant's ordinal to a fixed case number from 1 to 4, built once when the
 * class loads and shared as one array for switching on ClipType.
 */
package com.rallevex.recgo;

import com.rallevex.player.model.ClipType;

public abstract class ClipTypeSwitchMap {
    public static final int[] $SwitchMap$com$rallevex$player$model$ClipType;

    static {
        // Slots start at 0, so a constant given no entry maps to 0, which matches none of the
        // cases 1 to 4.
        int[] switchMap = new int[ClipType.values().length];
        // A constant missing from the loaded ClipType is skipped
        try {
            switchMap[ClipType.VIDEO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[ClipType.AUDIO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[ClipType.IMAGE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[ClipType.TEXT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$rallevex$player$model$ClipType = switchMap;
    }
}
