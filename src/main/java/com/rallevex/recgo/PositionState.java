/*
 * Immutable holder of a priority, an enabled flag and a count, all set once in the constructor.
 */
package com.rallevex.recgo;

public final class PositionState {
    public final int priority;
    public final boolean enabled;
    public final int count;

    public PositionState(int priority, boolean enabled, int count) {
        this.priority = priority;
        this.enabled = enabled;
        this.count = count;
    }
}
