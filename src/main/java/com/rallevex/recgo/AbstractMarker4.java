/*
 * Declares an empty abstract base type with no members or behavior.
 */
package com.rallevex.recgo;

public abstract class AbstractMarker4 {
}
