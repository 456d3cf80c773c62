/*
 * Kotlin function type with one method that receives six event values; only priority is typed, as
 * Number.
 */
package com.rallevex.recgo;

public interface SixArgConsumer extends kotlin.Function<Object> {
    void onEvent(Object id, Object code, Number priority, Object message, Object extra, Object timestamp);
}
