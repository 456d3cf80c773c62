package com.rallevex.recgo;

/**
 * Declares an interface with no methods or constants.
 */
public interface Marker9 {
}
