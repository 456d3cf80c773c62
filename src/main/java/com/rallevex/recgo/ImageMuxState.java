/*
 * Holds an image-mux description made of a duration, a list of frames and a preview flag, and
 * compares instances by value. equals, hashCode and toString use only those three fields. The
 * observers set starts empty for each instance and takes no part in equality.
 */
package com.rallevex.recgo;

import java.util.LinkedHashSet;
import java.util.List;

public final class ImageMuxState {
   public final long duration;
   public final List frames;
   public final boolean isPreview;
   public final LinkedHashSet observers;

   public ImageMuxState(long duration, List frames, boolean isPreview) {
      this.duration = duration;
      this.frames = frames;
      this.isPreview = isPreview;
      this.observers = new LinkedHashSet<>();
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ImageMuxState)) {
         return false;
      } else {
         ImageMuxState state = (ImageMuxState)other;
         if (this.duration != state.duration) {
            return false;
         } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.frames, state.frames)) {
            return false;
         } else {
            return this.isPreview == state.isPreview;
         }
      }
   }

   @Override
   public final int hashCode() {
      long duration = this.duration;
      int result = this.frames.hashCode();
      int previewHash;
      if (this.isPreview) {
         // 1231 and 1237 are the same values Boolean.hashCode uses for true and false.
         previewHash = 1231;
      } else {
         previewHash = 1237;
      }

      // Folds the 64-bit duration into an int by XORing its high and low halves, then combines it
      // with the frames hash and the preview value by multiplying by 31.
      result = ((int)(duration ^ duration >>> 32) * 31 + result) * 31;
      return result + previewHash;
   }

   @Override
   public final String toString() {
      return "ImageMux(duration=" + this.duration + ", frames=" + this.frames + ", isPreview=" + this.isPreview + ")";
   }
}
