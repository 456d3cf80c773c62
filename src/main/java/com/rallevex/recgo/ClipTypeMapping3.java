/*
 * Lookup table from each ClipType ordinal to a case number from 1 to 4, for switching on ClipType.
 */
package com.rallevex.recgo;

import com.rallevex.player.model.ClipType;

public abstract class ClipTypeMapping3 {
    // Maps each ClipType ordinal to its switch case number
    public static final int[] $SwitchMap$com$rallevex$player$model$ClipType;

    static {
        int[] caseNumbers = new int[ClipType.values().length];
        // Each entry has its own try block, so a constant missing at run time, which raises
        // NoSuchFieldError, skips only that entry; ordinals left unmapped stay 0.
        try {
            caseNumbers[ClipType.VIDEO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            caseNumbers[ClipType.AUDIO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            caseNumbers[ClipType.TEXT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            caseNumbers[ClipType.IMAGE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$rallevex$player$model$ClipType = caseNumbers;
    }
}
