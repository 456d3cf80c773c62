/*
 * Declares an empty abstract class with no members, so only subclasses can be instantiated.
 */
package com.rallevex.recgo;

public abstract class AbstractMarker {
}
