/*
 * Holds one MonthViewHolder as a final delegate, with no behavior of its own.
 */
package com.rallevex.recgo;

public final class WrapperHolder {
    public final MonthViewHolder delegate;

    public WrapperHolder(MonthViewHolder delegate) {
        this.delegate = delegate;
    }
}
