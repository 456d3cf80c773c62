/*
 * PixelCopy completion listener that calls Logger.À on success or Logger.Â otherwise, then
 * releases the semaphore.
 */
package com.rallevex.recgo;

import android.view.PixelCopy;

import androidx.camera.core.Logger;

import java.util.concurrent.Semaphore;

public final class PixelCopyListener implements PixelCopy.OnPixelCopyFinishedListener {
    public final Semaphore semaphore;

    public PixelCopyListener(Semaphore semaphore) {
        this.semaphore = semaphore;
    }

    @Override
    public final void onPixelCopyFinished(int copyResult) {
        if (copyResult == PixelCopy.SUCCESS) {
            Logger.À("SurfaceViewImpl");
        } else {
            Logger.Â("SurfaceViewImpl");
        }
        // Released whatever the result, so a thread blocked on acquire resumes even after a failed
        // copy.
        semaphore.release();
    }
}
