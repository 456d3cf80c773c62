/*
 * An empty marker interface: implementing it adds only a type tag and no methods.
 */
package com.rallevex.recgo;

public interface ComponentMarker {
}
