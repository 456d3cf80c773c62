/*
 * Declares no members, so implementing it adds only a shared type.
 */
package com.rallevex.recgo;

public interface Marker {
}
