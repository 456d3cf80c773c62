/*
 * Receives integer progress updates and a separate no-argument notification on finishing.
 */
package com.rallevex.recgo;

public interface ProgressListener {
    void onProgress(int progress);
    void onFinished();
}
