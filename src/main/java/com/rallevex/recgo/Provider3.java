package com.rallevex.recgo;

/**
 * Function that takes no arguments and returns a value.
 */
public interface Provider3 extends kotlin.Function<Object> {
    Object invoke();
}
