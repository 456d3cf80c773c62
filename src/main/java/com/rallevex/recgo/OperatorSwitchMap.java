/*
 * Maps each Operator constant's ordinal to a fixed case number from 1 to 10. Switches over
 * Operator can then use stable numbers, even if the enum's constants are reordered.
 */
package com.rallevex.recgo;

public abstract class OperatorSwitchMap {
    /**
     * Sized to the number of Operator constants. Any entry left unset stays 0, which matches no
     * case.
     */
    public static final int[] $SwitchMap$com$rallevex$recgo$Operator = new int[Operator.values().length];

    static {
        // Each assignment has its own catch, so a constant missing at runtime leaves only that
        // entry unset and the others still get filled.
        try {
            $SwitchMap$com$rallevex$recgo$Operator[Operator.ADD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$rallevex$recgo$Operator[Operator.DIVIDE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$rallevex$recgo$Operator[Operator.MODULUS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$rallevex$recgo$Operator[Operator.MULTIPLY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$rallevex$recgo$Operator[Operator.NEGATE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$rallevex$recgo$Operator[Operator.POST_DECREMENT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$rallevex$recgo$Operator[Operator.POST_INCREMENT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$rallevex$recgo$Operator[Operator.PRE_DECREMENT.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$rallevex$recgo$Operator[Operator.PRE_INCREMENT.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$rallevex$recgo$Operator[Operator.SUBTRACT.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
    }
}
