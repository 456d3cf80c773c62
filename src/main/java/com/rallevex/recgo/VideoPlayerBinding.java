/*
 * Groups the views of a video player screen into one immutable value with structural equality,
 * hashing and a readable dump. equals, hashCode and toString walk the same fields in declaration
 * order. hashCode and toString also keep a slot for a duration view that is not a field: toString
 * prints it as null and hashCode counts it as 0. videoSurfaceFrame, videoSurface and
 * videoBarOtherViews must be non-null, because hashCode or equals dereferences them directly,
 * while every other field may be null.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.view.TextureView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.alexvasilkov.gestures.views.GestureFrameLayout;
import com.google.android.material.button.MaterialButton;

import java.util.List;

public final class VideoPlayerBinding {
   
   public final GestureFrameLayout videoSurfaceFrame;

   public final TextureView videoSurface;

   public final MaterialButton videoPlayPause;

   public final View videoPlay;

   public final SeekBar videoSeekbar;

   public final TextView videoCurrTime;

   public final View videoPrevFile;

   public final View videoNextFile;

   public final View layoutPlaybackspeed;

   public final TextView tvPlaybackspeed;

   public final LottieAnimationView lottiePlaybackspeed;

   public final LottieAnimationView lottieSwipe;

   public final View layoutBrightness;

   public final ProgressBar progressBrightness;

   public final View layoutVolume;

   public final ProgressBar progressVolume;

   public final View layoutFastForward;

   public final LottieAnimationView lottieFastForward;

   public final View layoutRewind;

   public final LottieAnimationView lottieRewind;

   public final TextView tvScaleTip;

   /**
    * Compared with List.equals and hashed with List.hashCode, so order and element equality
    * matter; the reference itself is kept, so changing the list afterwards changes equals and
    * hashCode results.
    */
   public final List videoBarOtherViews;

   /**
    * Arguments map to fields one to one in declaration order, and none is checked or copied.
    */
   public VideoPlayerBinding(GestureFrameLayout videoSurfaceFrame, TextureView videoSurface, MaterialButton videoPlayPause, View videoPlay, SeekBar videoSeekbar, TextView videoCurrTime, View videoPrevFile, View videoNextFile, View layoutPlaybackspeed, TextView tvPlaybackspeed, LottieAnimationView lottiePlaybackspeed, LottieAnimationView lottieSwipe, View layoutBrightness, ProgressBar progressBrightness, View layoutVolume, ProgressBar progressVolume, View layoutFastForward, LottieAnimationView lottieFastForward, View layoutRewind, LottieAnimationView lottieRewind, TextView tvScaleTip, List videoBarOtherViews) {
      this.videoSurfaceFrame = videoSurfaceFrame;
      this.videoSurface = videoSurface;
      this.videoPlayPause = videoPlayPause;
      this.videoPlay = videoPlay;
      this.videoSeekbar = videoSeekbar;
      this.videoCurrTime = videoCurrTime;
      this.videoPrevFile = videoPrevFile;
      this.videoNextFile = videoNextFile;
      this.layoutPlaybackspeed = layoutPlaybackspeed;
      this.tvPlaybackspeed = tvPlaybackspeed;
      this.lottiePlaybackspeed = lottiePlaybackspeed;
      this.lottieSwipe = lottieSwipe;
      this.layoutBrightness = layoutBrightness;
      this.progressBrightness = progressBrightness;
      this.layoutVolume = layoutVolume;
      this.progressVolume = progressVolume;
      this.layoutFastForward = layoutFastForward;
      this.lottieFastForward = lottieFastForward;
      this.layoutRewind = layoutRewind;
      this.lottieRewind = lottieRewind;
      this.tvScaleTip = tvScaleTip;
      this.videoBarOtherViews = videoBarOtherViews;
   }

   @Override
   public final boolean equals(final Object other) {
      // A same-reference comparison short-circuits to true; otherwise the other object must be a
      // VideoPlayerBinding and every field must match.
      if (this != other) {
         if (other instanceof VideoPlayerBinding) {
            VideoPlayerBinding binding = (VideoPlayerBinding)other;
            // Intrinsics.areEqual treats two nulls as equal, except for the list, whose equals
            // call needs this instance's list to be non-null; the chain stops at the first
            // mismatch.
            if (!Intrinsics.areEqual(this.videoSurfaceFrame, binding.videoSurfaceFrame) || !Intrinsics.areEqual(this.videoSurface, binding.videoSurface) || !Intrinsics.areEqual(this.videoPlayPause, binding.videoPlayPause) || !Intrinsics.areEqual(this.videoPlay, binding.videoPlay) || !Intrinsics.areEqual(this.videoSeekbar, binding.videoSeekbar) || !Intrinsics.areEqual(this.videoCurrTime, binding.videoCurrTime) || !Intrinsics.areEqual(this.videoPrevFile, binding.videoPrevFile) || !Intrinsics.areEqual(this.videoNextFile, binding.videoNextFile) || !Intrinsics.areEqual(this.layoutPlaybackspeed, binding.layoutPlaybackspeed) || !Intrinsics.areEqual(this.tvPlaybackspeed, binding.tvPlaybackspeed) || !Intrinsics.areEqual(this.lottiePlaybackspeed, binding.lottiePlaybackspeed) || !Intrinsics.areEqual(this.lottieSwipe, binding.lottieSwipe) || !Intrinsics.areEqual(this.layoutBrightness, binding.layoutBrightness) || !Intrinsics.areEqual(this.progressBrightness, binding.progressBrightness) || !Intrinsics.areEqual(this.layoutVolume, binding.layoutVolume) || !Intrinsics.areEqual(this.progressVolume, binding.progressVolume) || !Intrinsics.areEqual(this.layoutFastForward, binding.layoutFastForward) || !Intrinsics.areEqual(this.lottieFastForward, binding.lottieFastForward) || !Intrinsics.areEqual(this.layoutRewind, binding.layoutRewind) || !Intrinsics.areEqual(this.lottieRewind, binding.lottieRewind) || !Intrinsics.areEqual(this.tvScaleTip, binding.tvScaleTip) || !this.videoBarOtherViews.equals(binding.videoBarOtherViews)) {
               return false;
            }
         } else {
            // Any other type, including null, is unequal.
            return false;
         }
      }

      // Reached either for the same reference or when every field matched.
      return true;
   }

   @Override
   public final int hashCode() {
      // Uses a 31-multiplier fold: each step adds a field's hash and then multiplies by 31 for the
      // next field. Equal bindings hash equally because every hash comes from a field that equals
      // compares.
      int result = this.videoSurfaceFrame.hashCode();
      // Does two steps in one line; with frame hash 1 and surface hash 2 this gives (1 * 31 + 2) *
      // 31 = 1023, and a null play button then makes the next step 1023 * 31 = 31713.
      result = (result * 31 + this.videoSurface.hashCode()) * 31;
      MaterialButton playPause = this.videoPlayPause;
      // Zero stands in for a null tvScaleTip at the end of the fold.
      int defaultHash = 0;
      int fieldHash;
      if (playPause == null) {
         fieldHash = 0;
      } else {
         fieldHash = playPause.hashCode();
      }

      // This is the null-safe step used for every optional field below: a missing view adds 0, so
      // a binding without a play button hashes as if that view's hash were 0.
      result = (result + fieldHash) * 31;
      View view = this.videoPlay;
      if (view == null) {
         fieldHash = 0;
      } else {
         fieldHash = view.hashCode();
      }

      result = (result + fieldHash) * 31;
      SeekBar seekbar = this.videoSeekbar;
      if (seekbar == null) {
         fieldHash = 0;
      } else {
         fieldHash = seekbar.hashCode();
      }

      result = (result + fieldHash) * 31;
      TextView currTime = this.videoCurrTime;
      if (currTime == null) {
         fieldHash = 0;
      } else {
         fieldHash = currTime.hashCode();
      }

      // the always-null duration slot adds 0 before its own factor of 31
      result = (result + fieldHash) * 961;
      view = this.videoPrevFile;
      if (view == null) {
         fieldHash = 0;
      } else {
         fieldHash = view.hashCode();
      }

      result = (result + fieldHash) * 31;
      view = this.videoNextFile;
      if (view == null) {
         fieldHash = 0;
      } else {
         fieldHash = view.hashCode();
      }

      result = (result + fieldHash) * 31;
      view = this.layoutPlaybackspeed;
      if (view == null) {
         fieldHash = 0;
      } else {
         fieldHash = view.hashCode();
      }

      result = (result + fieldHash) * 31;
      TextView playbackSpeedText = this.tvPlaybackspeed;
      if (playbackSpeedText == null) {
         fieldHash = 0;
      } else {
         fieldHash = playbackSpeedText.hashCode();
      }

      result = (result + fieldHash) * 31;
      LottieAnimationView lottie = this.lottiePlaybackspeed;
      if (lottie == null) {
         fieldHash = 0;
      } else {
         fieldHash = lottie.hashCode();
      }

      result = (result + fieldHash) * 31;
      lottie = this.lottieSwipe;
      if (lottie == null) {
         fieldHash = 0;
      } else {
         fieldHash = lottie.hashCode();
      }

      result = (result + fieldHash) * 31;
      view = this.layoutBrightness;
      if (view == null) {
         fieldHash = 0;
      } else {
         fieldHash = view.hashCode();
      }

      result = (result + fieldHash) * 31;
      ProgressBar progressBar = this.progressBrightness;
      if (progressBar == null) {
         fieldHash = 0;
      } else {
         fieldHash = progressBar.hashCode();
      }

      result = (result + fieldHash) * 31;
      view = this.layoutVolume;
      if (view == null) {
         fieldHash = 0;
      } else {
         fieldHash = view.hashCode();
      }

      result = (result + fieldHash) * 31;
      progressBar = this.progressVolume;
      if (progressBar == null) {
         fieldHash = 0;
      } else {
         fieldHash = progressBar.hashCode();
      }

      result = (result + fieldHash) * 31;
      view = this.layoutFastForward;
      if (view == null) {
         fieldHash = 0;
      } else {
         fieldHash = view.hashCode();
      }

      result = (result + fieldHash) * 31;
      lottie = this.lottieFastForward;
      if (lottie == null) {
         fieldHash = 0;
      } else {
         fieldHash = lottie.hashCode();
      }

      result = (result + fieldHash) * 31;
      view = this.layoutRewind;
      if (view == null) {
         fieldHash = 0;
      } else {
         fieldHash = view.hashCode();
      }

      result = (result + fieldHash) * 31;
      lottie = this.lottieRewind;
      if (lottie == null) {
         fieldHash = 0;
      } else {
         fieldHash = lottie.hashCode();
      }

      result = (result + fieldHash) * 31;
      TextView scaleTip = this.tvScaleTip;
      // Unlike the earlier steps, this one starts from defaultHash and overwrites it only for a
      // non-null tip, which gives the same 0 for null.
      int scaleTipHash = defaultHash;
      if (scaleTip != null) {
         scaleTipHash = scaleTip.hashCode();
      }

      // The list's hash is added last with no trailing multiply, and int overflow along the way
      // wraps around, which hashCode allows.
      return (result + scaleTipHash) * 31 + this.videoBarOtherViews.hashCode();
   }

   @Override
   public final String toString() {
      // Prints fields in declaration order with a fixed videoDuration=null entry between
      // videoCurrTime and videoPrevFile, matching the zero slot in hashCode; null views print as
      // null through string concatenation.
      return "Binding(videoSurfaceFrame=" + this.videoSurfaceFrame + ", videoSurface=" + this.videoSurface + ", videoPlayPause=" + this.videoPlayPause + ", videoPlay=" + this.videoPlay + ", videoSeekbar=" + this.videoSeekbar + ", videoCurrTime=" + this.videoCurrTime + ", videoDuration=null, videoPrevFile=" + this.videoPrevFile + ", videoNextFile=" + this.videoNextFile + ", layoutPlaybackspeed=" + this.layoutPlaybackspeed + ", tvPlaybackspeed=" + this.tvPlaybackspeed + ", lottiePlaybackspeed=" + this.lottiePlaybackspeed + ", lottieSwipe=" + this.lottieSwipe + ", layoutBrightness=" + this.layoutBrightness + ", progressBrightness=" + this.progressBrightness + ", layoutVolume=" + this.layoutVolume + ", progressVolume=" + this.progressVolume + ", layoutFastForward=" + this.layoutFastForward + ", lottieFastForward=" + this.lottieFastForward + ", layoutRewind=" + this.layoutRewind + ", lottieRewind=" + this.lottieRewind + ", tvScaleTip=" + this.tvScaleTip + ", videoBarOtherViews=" + this.videoBarOtherViews + ')';
   }
}
