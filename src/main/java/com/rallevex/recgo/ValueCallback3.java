/*
 * Java-side function type that Kotlin code sees as a kotlin.Function.
 */
package com.rallevex.recgo;

/**
 * Function of one untyped argument returning an untyped result.
 */
public interface ValueCallback3 extends kotlin.Function<Object> {
    Object invoke(Object obj);
}
