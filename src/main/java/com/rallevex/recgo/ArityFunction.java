/*
 * Kotlin function type that also reports its number of parameters.
 */
package com.rallevex.recgo;

public interface ArityFunction extends kotlin.Function<Object> {
    int getArity();
}
