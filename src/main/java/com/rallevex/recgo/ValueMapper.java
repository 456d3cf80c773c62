/*
 * Single-method interface turning one untyped value into another.
 */
package com.rallevex.recgo;

public interface ValueMapper {
    Object apply(Object value);
}
