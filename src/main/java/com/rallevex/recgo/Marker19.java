package com.rallevex.recgo;

/**
 * Declares an empty interface with no methods, used only as a type.
 */
public interface Marker19 {
}
