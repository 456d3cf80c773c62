/*
 * Maps each ClipType ordinal to a small case number for switch statements: VIDEO 1, AUDIO 2, IMAGE
 * 3, TEXT 4, and 0 for any other type. Each entry is guarded, so a missing enum constant leaves
 * its slot at 0 instead of failing class initialisation.
 */
package com.rallevex.recgo;

import com.rallevex.player.model.ClipType;

public abstract class ClipTypeMapping {
    public static final int[] $SwitchMap$com$rallevex$player$model$ClipType;

    static {
        int[] is = new int[ClipType.values().length];
        try {
            is[ClipType.VIDEO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[ClipType.AUDIO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[ClipType.IMAGE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[ClipType.TEXT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$rallevex$player$model$ClipType = is;
    }
}
