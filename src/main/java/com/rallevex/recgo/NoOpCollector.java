/*
 * Flow collector that ignores each value and returns Unit at once without suspending; the one
 * INSTANCE serves all callers.
 */
package com.rallevex.recgo;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class NoOpCollector implements FlowCollector2 {
    public static final NoOpCollector INSTANCE = new NoOpCollector();

    @Override
    public final Object emit(Object value, Continuation continuation) {
        return Unit.INSTANCE;
    }
}
