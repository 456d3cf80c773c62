/*
 * Base for coroutine dispatchers that can also be closed; class loading only null-checks the
 * dispatcher key.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineDispatcher;

import java.io.Closeable;

public abstract class CloseableDispatcher extends CoroutineDispatcher implements Closeable, AutoCloseable {
    static {
        Intrinsics.checkNotNullParameter(CoroutineDispatcher.Key, "baseKey");
    }
}
