/*
 * Single-method interface that supplies an Object on each get call.
 */
package com.rallevex.recgo;

public interface ValueProvider6 {

    Object get();
}
