/*
 * Empty marker interface with no members; implementing it only adds the type.
 */
package com.rallevex.recgo;

public interface EmptyMarker6 {
}
