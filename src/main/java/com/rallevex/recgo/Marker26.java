/*
 * Declares an interface with no members, so implementing it only tags a type.
 */
package com.rallevex.recgo;

public interface Marker26 {
}
