package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import java.io.Closeable;

/**
 * Base for dispatchers that can be closed, including with try-with-resources.
 */
public abstract class CloseableDispatcher extends BaseDispatcher implements Closeable, AutoCloseable {
    static {
        Intrinsics.checkNotNullParameter(BaseDispatcher.BASE_KEY, "baseKey");
    }
}
