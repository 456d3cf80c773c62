/*
 * Gives switch code elsewhere a table from each RoundingMode ordinal to a case number from 1 to 8,
 * filled once when the class loads.
 */
package com.rallevex.recgo;

import java.math.RoundingMode;

public abstract class RoundingModeSwitchMap {
    // Maps each RoundingMode ordinal to the case index used by switch statements over RoundingMode.
    public static final int[] $SwitchMap$java$math$RoundingMode = new int[RoundingMode.values().length];

    static {
        // Each assignment has its own try, so a constant missing from the runtime's RoundingMode
        // leaves its slot at 0, which matches no case, instead of stopping class initialisation.
        try {
            // Case numbers follow this listing, not the enum order: UNNECESSARY, ordinal 7, gets
            // 1, and HALF_EVEN, ordinal 6, gets 8.
            $SwitchMap$java$math$RoundingMode[RoundingMode.UNNECESSARY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$java$math$RoundingMode[RoundingMode.DOWN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$java$math$RoundingMode[RoundingMode.FLOOR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$java$math$RoundingMode[RoundingMode.UP.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$java$math$RoundingMode[RoundingMode.CEILING.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$java$math$RoundingMode[RoundingMode.HALF_DOWN.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$java$math$RoundingMode[RoundingMode.HALF_UP.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$java$math$RoundingMode[RoundingMode.HALF_EVEN.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
    }
}
