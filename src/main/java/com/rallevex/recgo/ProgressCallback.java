/*
 * Callback for integer progress updates and a completion signal.
 */
package com.rallevex.recgo;

public interface ProgressCallback {
    void onCompleted();

    void onProgress(int i);
}
