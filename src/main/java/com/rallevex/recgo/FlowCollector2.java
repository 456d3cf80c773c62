package com.rallevex.recgo;

/**
 * Receives values one at a time; each emit call also takes the continuation to resume with.
 */
public interface FlowCollector2 {
    Object emit(Object value, CoroutineContinuation continuation);
}
