/*
 * Interface with no members, so implementing it requires nothing.
 */
package com.rallevex.recgo;

public interface MarkerType {
}
