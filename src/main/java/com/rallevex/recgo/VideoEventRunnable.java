/*
 * Packages one video renderer event as a Runnable. Each constructor records a kind and its
 * arguments, and run switches on kind to call the matching static Â or Æ helper on either the
 * media3 or the ExoPlayer 2 dispatcher. Fields a kind does not use are left null or zero.
 */
package com.rallevex.recgo;

import androidx.media3.exoplayer.video.VideoRendererEventListener;

import com.google.android.exoplayer2.decoder.DecoderCounters;

public final class VideoEventRunnable implements Runnable {
   public final VideoRendererEventListener.EventDispatcher dispatcher;
   public final int arg;
   public final long timeUs;
   public final int kind;
   public final com.google.android.exoplayer2.video.VideoRendererEventListener.EventDispatcher videoDispatcher;
   public final DecoderCounters counters;

   public VideoEventRunnable(VideoRendererEventListener.EventDispatcher dispatcher, int arg, long timeUs) {
      this.kind = 0;
      this.dispatcher = dispatcher;
      this.arg = arg;
      this.timeUs = timeUs;
      this.videoDispatcher = null;
      this.counters = null;
   }

   /**
    * Takes the first constructor's parameters in swapped order; the order alone selects kind 1, so
    * swapping arguments at a call site changes which helper runs.
    */
   public VideoEventRunnable(VideoRendererEventListener.EventDispatcher dispatcher, long timeUs, int arg) {
      this.kind = 1;
      this.dispatcher = dispatcher;
      this.timeUs = timeUs;
      this.arg = arg;
      this.videoDispatcher = null;
      this.counters = null;
   }

   /**
    * Posts a decoder-counters event to the ExoPlayer dispatcher: kind 0 of this form (kind 2 here)
    * calls Â, every other kind (kind 3 here) calls Æ.
    */
   public VideoEventRunnable(com.google.android.exoplayer2.video.VideoRendererEventListener.EventDispatcher videoDispatcher, DecoderCounters decoderCounters, int i) {
      this.kind = i == 0 ? 2 : 3;
      this.videoDispatcher = videoDispatcher;
      this.counters = decoderCounters;
      this.dispatcher = null;
      this.arg = 0;
      this.timeUs = 0;
   }

   @Override
   public final void run() {
      // Kind 0 and kind 1, handled by the default branch, use the media3 dispatcher with arg and
      // timeUs; kinds 2 and 3 use the ExoPlayer 2 dispatcher with the counters.
      switch (this.kind) {
         case 0:
            VideoRendererEventListener.EventDispatcher.Â(this.dispatcher, this.arg, this.timeUs);
            return;
         case 2:
            com.google.android.exoplayer2.video.VideoRendererEventListener.EventDispatcher.Â(this.videoDispatcher, this.counters);
            return;
         case 3:
            com.google.android.exoplayer2.video.VideoRendererEventListener.EventDispatcher.Æ(this.videoDispatcher, this.counters);
            return;
         default:
            VideoRendererEventListener.EventDispatcher.Æ(this.dispatcher, this.arg, this.timeUs);
            return;
      }
   }
}
