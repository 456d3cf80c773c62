/*
 * Value holder that pairs a player with an output surface and its width and height; equality, hash
 * and text form cover all four fields.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.view.Surface;

public final class PlayerInitInfo {
   public final MediaPlayer2 player;
   /**
    * Checked non-null on construction but still mutable; changing it changes equals and hashCode,
    * so an instance used as a map key would no longer be found.
    */
   public Surface surface;
   public final int width;
   public final int height;

   public PlayerInitInfo(MediaPlayer2 player, Surface surface, int width, int height) {
      Intrinsics.checkNotNullParameter(surface, "surface");
      this.player = player;
      this.surface = surface;
      this.width = width;
      this.height = height;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PlayerInitInfo)) {
         return false;
      } else {
         PlayerInitInfo info = (PlayerInitInfo)other;
         if (!Intrinsics.areEqual(this.player, info.player)) {
            return false;
         } else if (!Intrinsics.areEqual(this.surface, info.surface)) {
            return false;
         } else if (this.width != info.width) {
            return false;
         } else {
            return this.height == info.height;
         }
      }
   }

   @Override
   public final int hashCode() {
      // player must be non-null here; the constructor does not check it, while equals compares it
      // null-safely.
      int playerHash = this.player.hashCode();
      // Folds the four values together with a multiplier of 31 and lets int overflow wrap.
      return (((playerHash * 31 + this.surface.hashCode()) * 31 + this.width) * 31 + this.height);
   }

   @Override
   public final String toString() {
      MediaPlayer2 player = this.player;
      Surface surface = this.surface;
      int width = this.width;
      int height = this.height;
      return "InitInfo(player=" + player + ", surface=" + surface + ", width=" + width + ", height=" + height + ")";
   }
}
