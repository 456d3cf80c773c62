/*
 * Declares an empty interface with no methods, so it can serve only as a type.
 */
package com.rallevex.recgo;

public interface PlayerCallback {
}
