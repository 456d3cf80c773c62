/*
 * Maps an enum state to its ordinal plus one. For example, the first constant gives 1, so 0 is
 * never returned.
 */
package com.rallevex.recgo;

/** Numbers the states of a ProceedResult as ClickContext.applyInterceptors compares them. */
public final class ResultCodes {
    private ResultCodes() {}

    /** An enum state gives its position counted from 1; anything else gives -1. */
    public static int toCode(Object state) {
        return state instanceof Enum ? ((Enum) state).ordinal() + 1 : -1;
    }
}
