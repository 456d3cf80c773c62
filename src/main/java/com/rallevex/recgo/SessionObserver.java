/*
 * Interface with no members; implementing it adds nothing.
 */
package com.rallevex.recgo;

public interface SessionObserver {
}
