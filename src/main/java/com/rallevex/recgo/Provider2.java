/*
 * Supplies a value on demand through a single untyped get method.
 */
package com.rallevex.recgo;

public interface Provider2 {
    Object get();
}
