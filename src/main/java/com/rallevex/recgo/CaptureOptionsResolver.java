/*
 * Builds a CallbackToFutureAdapter resolver for a Camera2CameraControl update; the completer is
 * handed to a ControlUpdateRunnable that is passed to the control's Ã.execute.
 */
package com.rallevex.recgo;

import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class CaptureOptionsResolver implements CallbackToFutureAdapter.Resolver {
   public final Camera2CameraControl control;
   public final int kind;

   public CaptureOptionsResolver(Camera2CameraControl control, int kind) {
      this.kind = kind;
      this.control = control;
   }

   @Override
   public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
      // Kind 0 queues runnable variant 1 and is tagged as adding options; any other kind queues
      // variant 0 and is tagged as clearing them. The returned string only labels the future.
      switch (this.kind) {
         case 0:
            this.control.Ã.execute(new ControlUpdateRunnable(this.control, completer, 1));
            return "addCaptureRequestOptions";
         default:
            this.control.Ã.execute(new ControlUpdateRunnable(this.control, completer, 0));
            return "clearCaptureRequestOptions";
      }
   }
}
