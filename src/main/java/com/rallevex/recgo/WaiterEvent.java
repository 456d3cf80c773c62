/*
 * Wraps a Waiter and prints it as WaiterEB(...) with the waiter's own string inside.
 */
package com.rallevex.recgo;

import kotlinx.coroutines.Waiter;

public final class WaiterEvent {
    public final Waiter waiter;

    public WaiterEvent(Waiter waiterSource) {
        this.waiter = waiterSource;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("WaiterEB(");
        sb.append(this.waiter);
        sb.append(')');
        return sb.toString();
    }
}
