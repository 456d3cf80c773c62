/*
 * An IllegalStateException carrying a message and a cause. Kotlin null checks reject either one
 * after the super constructor has already run.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

public final class WrappedStateException extends IllegalStateException {
    public WrappedStateException(String msg, Throwable throwable) {
        super(msg, throwable);
        Intrinsics.checkNotNullParameter(msg, "msg");
        Intrinsics.checkNotNullParameter(throwable, "throwable");
    }
}
