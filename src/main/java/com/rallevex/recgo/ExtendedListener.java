/*
 * Declares no members of its own and only adds a subtype of Marker2.
 */
package com.rallevex.recgo;

public interface ExtendedListener extends Marker2  {
}
