/*
 * Receives ImageWriter release notifications and hands each one to the executor as a new
 * IndexedRunnable that carries the callback, 19 and the writer. The callback therefore runs
 * wherever the executor schedules it.
 */
package com.rallevex.recgo;

import android.media.ImageWriter;

import java.util.concurrent.Executor;

public final class ImageReleaseListener2 implements ImageWriter.OnImageReleasedListener {
  public final ImageReleaseListener callback;
  public final Executor executor;

  public ImageReleaseListener2(Executor executor, ImageReleaseListener callback) {
    this.executor = executor;
    this.callback = callback;
  }

  @Override // android.media.ImageWriter.OnImageReleasedListener
  public final void onImageReleased(ImageWriter writer) {
    IndexedRunnable task = new IndexedRunnable(this.callback, 19, writer);
    this.executor.execute(task);
  }
}
