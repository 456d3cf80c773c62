/*
 * Declares an empty interface; implementing it adds no methods.
 */
package com.rallevex.recgo;

public interface Marker3 {
}
