package com.rallevex.recgo;

/**
 * Debug wrapper around a waiter source. toString prints it as "WaiterEB(...)".
 */
public final class WaiterEvent {
    public final WaiterSource waiter;

    public WaiterEvent(WaiterSource waiterSource) {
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
