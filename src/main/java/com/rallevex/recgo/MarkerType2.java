/*
 * Subtype of Marker2 that adds no members of its own.
 */
package com.rallevex.recgo;

public interface MarkerType2 extends Marker2 {
}
