/*
 * Every call to invoke throws IllegalStateException naming the kind, whatever the argument.
 */
package com.rallevex.recgo;

/**
 * The one-argument callbacks that CoroutineLauncher keeps as constants (kinds 0 to 8). Nothing
 * calls them, so no kind has an action; the callbacks with a target are LambdaDispatcher's.
 */
public final class IndexedFunction implements ValueCallback3 {
    public final int kind;

    public IndexedFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        throw new IllegalStateException("IndexedFunction has no kind " + kind);
    }
}
