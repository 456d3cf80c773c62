package com.rallevex.recgo;

import com.rallevex.player.model.ClipType;

/**
 * Switch tables that map enum ordinals to case numbers. Each entry is guarded so a missing
 * constant leaves 0 instead of failing.
 */
public abstract class ClipTypeMapping2 {
    public static final int[] $SwitchMap$com$rallevex$player$model$ClipType;

    static {
        int[] iArr = new int[ClipType.values().length];
        try {
            iArr[ClipType.AUDIO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ClipType.VIDEO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ClipType.IMAGE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ClipType.TEXT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$rallevex$player$model$ClipType = iArr;
        // This table is filled by fixed index and is never stored in a field.
        // Its enum is SnapEdge: ordinals 2 and 3 are TOP and BOTTOM, the two cases of TimeLineView's
        // edgeDirection switch.
        int[] iArr2 = new int[SnapEdge.values().length];
        try {
            iArr2[2] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            SnapEdge direction = SnapEdge.LEFT;
            iArr2[3] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
