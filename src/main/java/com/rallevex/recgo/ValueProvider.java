/*
 * Single-method interface for objects that yield a value on demand through get.
 */
package com.rallevex.recgo;

public interface ValueProvider {
    Object get();
}
