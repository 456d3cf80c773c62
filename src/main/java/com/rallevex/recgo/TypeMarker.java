/*
 * Declares no methods; implementing it adds a type, nothing more.
 */
package com.rallevex.recgo;

public interface TypeMarker {
}
