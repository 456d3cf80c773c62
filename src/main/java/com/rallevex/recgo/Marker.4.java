package com.rallevex.recgo;

/**
 * Declares no members; it is used only as a type tag.
 */
public interface Marker {
}
