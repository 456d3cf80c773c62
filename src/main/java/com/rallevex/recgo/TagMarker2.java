/*
 * Marker interface with no methods; implementing it only tags a type.
 */
package com.rallevex.recgo;

public interface TagMarker2 {
}
