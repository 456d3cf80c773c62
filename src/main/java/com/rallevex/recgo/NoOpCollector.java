package com.rallevex.recgo;

/**
 * Ignores every emitted value and returns Unit at once.
 */
public final class NoOpCollector implements FlowCollector2 {
    public static final NoOpCollector INSTANCE = new NoOpCollector();

    @Override
    public final Object map(Object value, Continuation2 continuation) {
        return Unit.INSTANCE;
    }
}
