/*
 * Contract for an ad object that reports whether it is loaded and can be released.
 */
package com.rallevex.recgo;

public interface AdLoadable {
    boolean isLoaded();
    void release();
}
