/*
 * Singleton context element that is its own key. getKey returns itself, and fold applies the
 * operation once, to the initial value and this element. minusKey, get and plus delegate to the
 * ContextElements helpers.
 */
package com.rallevex.recgo;

public final class EmptyContext implements KeyProvider, ContextKey {
    public static final EmptyContext INSTANCE = new EmptyContext();

    @Override
    public final ContextKey getKey() {
        return this;
    }

    @Override
    public final KeyProvider minusKey(ContextKey key) {
        return ContextElements.minusKey(this, key);
    }

    @Override
    public final Object fold(Object initial, CoroutineFunction operation) {
        return operation.invoke(initial, this);
    }

    @Override
    public final Pipeline get(ContextKey key) {
        return ContextElements.get(this, key);
    }

    @Override
    public final Pipeline plus(Pipeline context) {
        return ContextElements.plus(this, context);
    }
}
