/*
 * Marker interface with no members; implementing it only adds this type.
 */
package com.rallevex.recgo;

public interface Marker20 {
}
