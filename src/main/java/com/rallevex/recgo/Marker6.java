/*
 * Declares no methods, so implementing it adds only a type.
 */
package com.rallevex.recgo;

public interface Marker6 {
}
