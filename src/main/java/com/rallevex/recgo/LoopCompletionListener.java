/*
 * Completion listener that loops playback: on each completion it writes a debug log line, reports
 * the finished video to a creative tracking manager, and then restarts the player.
 */
package com.rallevex.recgo;

import android.media.MediaPlayer;

import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.utils.Logger;
import com.rallevex.recgo.ui.activity.player.AudioPlayerActivity;

public final class LoopCompletionListener implements MediaPlayer.OnCompletionListener {
   /** Plays the finished media again from the start. */
   public void restartPlayback(MediaPlayer player) {
      int value = AudioPlayerActivity.INITIAL_ZERO;
      // Seeking to 0 before start makes the replay begin from the start.
      player.seekTo(0);
      player.start();
   }

   @Override
   public final void onCompletion(MediaPlayer player) {
      Logger.d("Lottie|SafeDK: Execution> Lcom/rallevex/recgo/u5;->onCompletion(Landroid/media/MediaPlayer;)V");
      CreativeInfoManager.onVideoCompleted("com.airbnb.lottie", player, "media-player");
      restartPlayback(player);
   }
}
