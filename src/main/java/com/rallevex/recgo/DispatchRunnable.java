/*
 * Runs one small action on a target object, chosen by taskId, so that callers can post it to a
 * Handler or an executor as a plain Runnable. Most ids make a single call on the target, such as
 * starting a codec, closing a camera or surface, or cancelling a Future; ids with no case do
 * nothing. Ids 4 and 5 refresh playback UI and first schedule the activity's stored runnable again
 * after 10 ms. Any throwable from a case reaches uncheckedThrow and is rethrown unchanged.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;
import android.hardware.camera2.CameraDevice;
import android.media.MediaCodec;
import android.media.MediaPlayer;
import android.os.Handler;

import androidx.activity.ComponentDialog;
import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.SurfaceOutput;
import androidx.camera.core.impl.CameraStateRegistry;
import androidx.camera.core.processing.DefaultSurfaceProcessor;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.audio.DefaultAudioSink;
import androidx.media3.exoplayer.source.ads.AdsMediaSource;
import androidx.media3.exoplayer.source.preload.DefaultPreloadManager;

import com.applovin.adview.AppLovinFullscreenActivity;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.slider.Slider;
import com.rallevex.recgo.edit.ui.AudioEditActivity;
import com.rallevex.recgo.edit.ui.audio.AudioTimeLineView;
import com.rallevex.recgo.ui.activity.player.AudioPlayerActivity;
import com.rallevex.utils.view.CustomSlider;

public final class DispatchRunnable implements Runnable {
   /**
    * Selects the case in run; its value fixes which type target is cast to.
    */
   public final int taskId;
   /**
    * Its type must match taskId, or run fails with a ClassCastException rethrown as is.
    */
   public final Object target;

   public DispatchRunnable(int taskId, Object target) {
      this.taskId = taskId;
      this.target = target;
   }

   @Override
   public final void run() {
      try {
         Object target = this.target;
         switch (this.taskId) {
         case 3:
            ((MediaCodec)target).start();
            return;
         case 4: {
            AudioEditActivity activity = (AudioEditActivity)target;
            ((Handler)activity.lazyHandler.getValue()).postDelayed(activity.hideControlsRunnable, 10L);
            try {
               PlayerControlsBinding binding = activity.binding;
               if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               }

               Player player = binding.playerView.getPlayer();
               long currentPosition;
               // With no player attached the position counts as 0, which puts the marker at the
               // clip's source start.
               if (player != null) {
                  currentPosition = player.getCurrentPosition();
               } else {
                  currentPosition = 0L;
               }

               PlayerControlsBinding labelBinding = activity.binding;
               if (labelBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               }

               labelBinding.firstLabel.setText(AudioEditActivity.formatTime(currentPosition));
               PlayerControlsBinding timeLineBinding = activity.binding;
               if (timeLineBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               }

               AudioTimeLineView timeLineView = timeLineBinding.timeLineView;
               // Positions from the player are in milliseconds, while the timeline's clip bounds
               // are in microseconds.
               long usPerMs = 1000;
               // Keep the marker within the current clip's source range (in microseconds).
               timeLineView.markerTimeUs = Math.max(timeLineView.getCurrentClip().getSourceStartTimeUs(),
                     Math.min(timeLineView.getCurrentClip().getSourceEndTimeUs(), currentPosition * usPerMs));
               timeLineView.postInvalidate();
               PlayerControlsBinding endBinding = activity.binding;
               if (endBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               }

               // The end is converted to milliseconds for this check: an end of 5,000,000 µs gives
               // 5000 ms, so a position of 5001 ms sets needsInitialSeek and pauses playback.
               if (currentPosition > endBinding.timeLineView.getCurrentClip().getSourceEndTimeUs() / usPerMs) {
                  activity.needsInitialSeek = true;
                  activity.pausePlayback();
               }
            } catch (Throwable e) {
               // The failure is wrapped in a Result that is thrown away, so a missing binding or
               // player error ends this tick silently.
               kotlin.ResultKt.createFailure(e);
            }
            return;
         }
         case 5: {
            AudioPlayerActivity activity = (AudioPlayerActivity)target;
            ((Handler)activity.progressHandler.getValue()).postDelayed(activity.progressRunnable, 10L);
            try {
               MediaPlayer mediaPlayer = activity.mediaPlayer;
               float position = mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
               MediaPlayer durationPlayer = activity.mediaPlayer;
               // With no player the division is 0 / 1, giving 0. Example: 30,000 ms into a 120,000
               // ms track gives 0.25.
               float progress = position / (durationPlayer != null ? durationPlayer.getDuration() : 1);
               Slider slider = (Slider)activity.seekBar.getValue();
               // Clamping to the range 0 to 1 keeps the value within the slider's range when the
               // reported position lies outside the duration.
               if (progress > 1.0F) {
                  progress = 1.0F;
               } else if (progress < 0.0F) {
                  progress = 0.0F;
               }

               slider.setValue(progress);
            } catch (Throwable e) {
               kotlin.ResultKt.createFailure(e);
            }
            return;
         }
         case 8:
            ((CameraDevice)target).close();
            return;
         case 9:
            ((ImageCapture.ScreenFlash)target).clear();
            return;
         case 10:
            ((CameraStateRegistry.OnOpenAvailableListener)target).onOpenAvailable();
            return;
         case 11:
            ((CameraStateRegistry.OnConfigureAvailableListener)target).onConfigureAvailable();
            return;
         case 13:
            ((android.widget.Checkable)target).setChecked(true);
            return;
         case 15: {
            CustomSlider slider = (CustomSlider)target;
            // Clearing pressed and redrawing returns the slider to its unpressed look.
            slider.pressed = false;
            slider.invalidate();
            return;
         }
         case 16: {
            com.rallevex.player.ui.widget.CustomSlider slider = (com.rallevex.player.ui.widget.CustomSlider)target;
            slider.pressed = false;
            slider.invalidate();
            return;
         }
         case 22:
            ((SurfaceOutput)target).close();
            return;
         case 25:
            ((java.util.concurrent.Future)target).cancel(true);
            return;
         }
      } catch (Throwable thrown) {
         // Rethrows the original throwable instead of wrapping it, so callers see the exact
         // exception type.
         throw uncheckedThrow(thrown);
      }
   }

   // Rethrows the throwable unchanged, so checked exceptions pass through without wrapping.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException uncheckedThrow(Throwable thrown) throws T {
      // Declared to return RuntimeException so the caller can write throw, but it never returns
      // normally.
      throw (T) thrown;
   }
}
