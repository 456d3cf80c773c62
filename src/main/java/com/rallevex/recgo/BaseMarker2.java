/*
 * Empty interface with no members; implementing it adds no behavior.
 */
package com.rallevex.recgo;

public interface BaseMarker2 {
}
