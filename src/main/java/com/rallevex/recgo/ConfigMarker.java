/*
 * Declares an empty interface that requires no methods.
 */
package com.rallevex.recgo;

public interface ConfigMarker {

}
