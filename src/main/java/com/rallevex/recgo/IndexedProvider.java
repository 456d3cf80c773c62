/*
 * Every call to invoke throws UnsupportedOperationException with the kind in its message.
 */
package com.rallevex.recgo;

import kotlin.jvm.functions.Function0;

/**
 * A provider picked by kind. CoroutineLauncher.DEFAULT_PROVIDER holds kind 5, and nothing in the
 * app calls it, so no kind has a value to give yet.
 */
public final class IndexedProvider implements Function0<Object> {
    public final int kind;

    public IndexedProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        throw new UnsupportedOperationException("No value for provider kind " + this.kind);
    }
}
