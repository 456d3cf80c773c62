/*
 * Singleton CoroutineScope whose getConfig returns the constant EmptyCoroutineContext.EMPTY.
 */
package com.rallevex.recgo;

public final class DefaultExecutorProvider implements CoroutineScope {
    public static final DefaultExecutorProvider INSTANCE = new DefaultExecutorProvider();

    @Override
    public final Pipeline getConfig() {
        return EmptyCoroutineContext.EMPTY;
    }
}
