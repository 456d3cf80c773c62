/*
 * Holds lookup tables that turn enum ordinals into small case numbers for switch statements; any
 * slot that is never assigned stays 0.
 */
package com.rallevex.recgo;

public abstract class StateSwitchMap {
    // Maps RunState ordinals to switch case labels
    public static final int[] $SwitchMap$com$rallevex$recgo$RunState;

    static {
        // The array is sized to RunState's value count, and ordinals 0, 4, 3 and 7 get cases 1 to
        // 4, so ordinal 4 yields 2 and ordinal 1 yields 0.
        int[] iArr = new int[RunState.values().length];
        // Each store has its own try block, so a NoSuchFieldError skips only that entry.
        try {
            RunState runState = RunState.IDLE;
            iArr[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            RunState runState = RunState.IDLE;
            iArr[4] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            RunState runState = RunState.IDLE;
            iArr[3] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            RunState runState = RunState.IDLE;
            iArr[7] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$rallevex$recgo$RunState = iArr;
    }

    /**
     * The array is sized by EnumArrays.valuesOf(3), and only slot 1 is set, to 1.
     */
    public static final int[] MAPPING = new int[EnumArrays.valuesOf(3).length];

    static {
        try {
            MAPPING[1] = 1;
        } catch (NoSuchFieldError e) {}
    }
}
