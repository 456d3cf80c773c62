package com.rallevex.recgo;

/**
 * Receives values one at a time; each emit call also takes the continuation to resume with.
 * It is kotlinx's FlowCollector: {@code Object emit(Object value, Continuation continuation)}.
 */
public interface FlowCollector2 extends kotlinx.coroutines.flow.FlowCollector<Object> {
}
