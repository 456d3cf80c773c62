/*
 * Kotlin no-argument function that returns Object, so instances can be passed wherever a Function0
 * is expected.
 */
package com.rallevex.recgo;

public interface Provider3 extends kotlin.jvm.functions.Function0<Object> {
    Object invoke();
}
