/*
 * Wraps a single SharedState reference that is fixed at construction.
 */
package com.rallevex.recgo;

public final class StateHolder {
    public final SharedState delegate;

    public StateHolder(SharedState delegate) {
        this.delegate = delegate;
    }
}
