/*
 * Wraps a ContextKey with extra data while always pointing primaryKey at the innermost key that is
 * not itself a wrapper.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

public final class KeyWrapper implements ContextKey {

    public final ContextKey primaryKey;

    public final ValueCallback3 keyData;

    public KeyWrapper(ContextKey contextKey, ValueCallback3 valueCallback3) {
        Intrinsics.checkNotNullParameter(contextKey, "baseKey");
        this.keyData = valueCallback3;
        // Nested wrappers collapse: wrapping a wrapper of K still gives primaryKey K. A null base
        // key throws, while keyData may be null.
        this.primaryKey = contextKey instanceof KeyWrapper ? ((KeyWrapper) contextKey).primaryKey : contextKey;
    }
}
