/*
 * An empty interface; implementing types gain no methods from it.
 */
package com.rallevex.recgo;

public interface Marker29 {
}
