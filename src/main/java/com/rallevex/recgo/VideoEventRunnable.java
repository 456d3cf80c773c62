package com.rallevex.recgo;

import androidx.media3.exoplayer.video.VideoRendererEventListener;

/**
 * Runs one of two dispatcher events; which one is fixed by the constructor's parameter order.
 */
public final class VideoEventRunnable implements Runnable {
   public final VideoRendererEventListener.EventDispatcher dispatcher;
   public final int arg;
   public final long timeUs;
   public final int kind;

   /**
    * The (int, long) order selects kind 0, which calls Â when run.
    */
   public VideoEventRunnable(VideoRendererEventListener.EventDispatcher dispatcher, int arg, long timeUs) {
      this.kind = 0;
      this.dispatcher = dispatcher;
      this.arg = arg;
      this.timeUs = timeUs;
   }

   /**
    * The (long, int) order selects kind 1, which calls Æ. Both pass arg and timeUs the same way.
    */
   public VideoEventRunnable(VideoRendererEventListener.EventDispatcher dispatcher, long timeUs, int arg) {
      this.kind = 1;
      this.dispatcher = dispatcher;
      this.timeUs = timeUs;
      this.arg = arg;
   }

   @Override
   public final void run() {
      switch (this.kind) {
         case 0:
            VideoRendererEventListener.EventDispatcher.Â(this.dispatcher, this.arg, this.timeUs);
            return;
         default:
            VideoRendererEventListener.EventDispatcher.Æ(this.dispatcher, this.arg, this.timeUs);
            return;
      }
   }
}
