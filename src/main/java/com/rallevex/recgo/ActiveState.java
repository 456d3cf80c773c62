package com.rallevex.recgo;

/**
 * Singleton state value; use INSTANCE instead of constructing new ones.
 */
public final class ActiveState implements StateValue {

    public static final ActiveState INSTANCE = new ActiveState();

    @Override
    public final String toString() {
        return "Active";
    }
}
