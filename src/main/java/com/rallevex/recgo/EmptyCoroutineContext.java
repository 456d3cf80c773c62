/*
 * Implements a Pipeline that holds nothing: every key lookup finds nothing, a fold returns its
 * start value, and combining with another Pipeline yields that other one. EMPTY is the shared
 * instance.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class EmptyCoroutineContext implements Pipeline, Serializable {

    public static final EmptyCoroutineContext EMPTY = new EmptyCoroutineContext();

    @Override
    public final int hashCode() {
        // The hash is constant because the object carries no state.
        return 0;
    }

    @Override
    public final String toString() {
        return "EmptyCoroutineContext";
    }

    @Override
    public final KeyProvider apply(ContextKey key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return null;
    }

    @Override
    public final Object run(Object initial, Function2 operation) {
        // There is nothing to fold over, so operation is never called.
        return initial;
    }

    @Override
    public final Pipeline bind(ContextKey key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return this;
    }

    @Override
    public final Pipeline andThen(Pipeline context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return context;
    }
}
