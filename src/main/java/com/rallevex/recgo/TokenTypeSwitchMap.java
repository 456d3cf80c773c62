/*
 * Builds a table that maps TokenType ordinals to fixed case numbers 1 through 13, filled once when
 * the class initializes. A switch on a token reads this array at the token's ordinal, so its case
 * labels depend on this table rather than on the order in which the enum is declared.
 */
package com.rallevex.recgo;

public abstract class TokenTypeSwitchMap {
    /**
     * Sized to the number of TokenType constants. Slots not assigned below stay 0, which matches
     * no case label. For example, if GET had ordinal 2, slot 2 would hold 6.
     */
    public static final int[] $SwitchMap$com$rallevex$recgo$TokenType = new int[TokenType.values().length];

    static {
        // Each assignment has its own try. A TokenType constant missing at run time raises
        // NoSuchFieldError, which then skips only that slot while the rest of the table still
        // fills.
        try {
            $SwitchMap$com$rallevex$recgo$TokenType[TokenType.ASSIGN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$rallevex$recgo$TokenType[TokenType.CONST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$rallevex$recgo$TokenType[TokenType.CREATE_ARRAY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$rallevex$recgo$TokenType[TokenType.CREATE_OBJECT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$rallevex$recgo$TokenType[TokenType.EXPRESSION_LIST.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$rallevex$recgo$TokenType[TokenType.GET.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$rallevex$recgo$TokenType[TokenType.GET_INDEX.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$rallevex$recgo$TokenType[TokenType.GET_PROPERTY.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$rallevex$recgo$TokenType[TokenType.NULL.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$rallevex$recgo$TokenType[TokenType.SET_PROPERTY.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$rallevex$recgo$TokenType[TokenType.TYPEOF.ordinal()] = 11;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$rallevex$recgo$TokenType[TokenType.UNDEFINED.ordinal()] = 12;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$rallevex$recgo$TokenType[TokenType.VAR.ordinal()] = 13;
        } catch (NoSuchFieldError e) {
        }
    }
}
