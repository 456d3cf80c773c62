/*
 * A single hook called with an object before it is reused, so its state can be cleared.
 */
package com.rallevex.recgo;

/** Resets a pooled object before it goes back to its pool. */
public interface Resetter {
    void onReset(Object obj);
}
