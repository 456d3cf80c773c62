/*
 * Singleton marker for a coroutine state that has not completed; its string form is "Active".
 */
package com.rallevex.recgo;

import kotlinx.coroutines.NotCompleted;

public final class ActiveState implements NotCompleted {

    public static final ActiveState INSTANCE = new ActiveState();

    @Override
    public final String toString() {
        return "Active";
    }
}
