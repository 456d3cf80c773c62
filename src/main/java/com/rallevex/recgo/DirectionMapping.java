package com.rallevex.recgo;

// Switch lookup table for Direction constants; the enum is SnapEdge (LEFT, RIGHT, TOP, BOTTOM,
// the four cases of TimeLineView's autoScrollDirection switch).
public abstract class DirectionMapping {
    /**
     * Indexed by Direction ordinal. Slots 0 to 3 receive 1 to 4, which are the case numbers the
     * switches use.
     */
    public static final int[] $SwitchMap$com$rallevex$recgo$Direction;

    static {
        int[] ordinals = new int[SnapEdge.values().length];
        // Each NoSuchFieldError catch leaves its slot at 0 if that constant is missing at runtime.
        try {
            SnapEdge direction = SnapEdge.LEFT;
            ordinals[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            SnapEdge direction = SnapEdge.LEFT;
            ordinals[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            SnapEdge direction = SnapEdge.LEFT;
            ordinals[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            SnapEdge direction = SnapEdge.LEFT;
            ordinals[3] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$rallevex$recgo$Direction = ordinals;
    }
}
