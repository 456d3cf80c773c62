/*
 * An empty interface: implementing it adds no methods and no state.
 */
package com.rallevex.recgo;

public interface ConvertMarker {
}
