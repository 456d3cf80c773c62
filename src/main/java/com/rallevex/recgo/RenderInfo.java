/*
 * Rendering snapshot that carries the tracks to draw, background canvas settings, playback
 * position, a texture map and a useOldImage flag. finish is the only mutable field and starts
 * false. tracks and textures are checked for null in the constructor. backgroundCanvasParams is
 * not checked there, but equals and hashCode call it directly, so it must be non-null for them.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import com.rallevex.player.model.BackgroundCanvasParams;

import java.util.HashMap;
import java.util.List;

public final class RenderInfo {
  public final BackgroundCanvasParams backgroundCanvasParams;
  public final long currentPosition;
  public boolean finish;
  public final List tracks;
  public final HashMap textures;
  public final boolean useOldImage;

  public RenderInfo(
          List tracks,
          BackgroundCanvasParams backgroundCanvasParams,
          long currentPosition,
          HashMap textures,
          boolean useOldImage) {
    Intrinsics.checkNotNullParameter(tracks, "tracks");
    Intrinsics.checkNotNullParameter(textures, "textures");
    this.tracks = tracks;
    this.backgroundCanvasParams = backgroundCanvasParams;
    this.currentPosition = currentPosition;
    this.textures = textures;
    this.useOldImage = useOldImage;
    this.finish = false;
  }

  /**
   * Equality includes finish, so setting finish changes both equality and hash. Don't set it while
   * the snapshot is a key in a hash-based collection.
   */
  public boolean equals(Object obj) {
    if (this != obj) {
      if (obj instanceof RenderInfo) {
        RenderInfo renderInfo = (RenderInfo) obj;
        return Intrinsics.areEqual(this.tracks, renderInfo.tracks)
                && this.backgroundCanvasParams.equals(renderInfo.backgroundCanvasParams)
                && this.currentPosition == renderInfo.currentPosition
                && Intrinsics.areEqual(this.textures, renderInfo.textures)
                && this.useOldImage == renderInfo.useOldImage
                && this.finish == renderInfo.finish;
      }
      return false;
    }
    return true;
  }

  public int hashCode() {
    int hashCode = ((this.tracks.hashCode() * 31) + this.backgroundCanvasParams.hashCode()) * 31;
    long position = this.currentPosition;
    // The long position folds into an int by XORing its two halves: 5 gives 5, and 1L<<32 gives 1.
    // Booleans hash to 1231 or 1237, as Boolean.hashCode does.
    return (((((hashCode + ((int) (position ^ (position >>> 32)))) * 31) + this.textures.hashCode()) * 31
                    + (this.useOldImage ? 1231 : 1237))
                * 31)
            + (this.finish ? 1231 : 1237);
  }

  public String toString() {
    return "RenderInfo(tracks="
        + this.tracks
        + ", backgroundCanvasParams="
        + this.backgroundCanvasParams
        + ", currentPosition="
        + this.currentPosition
        + ", textures="
        + this.textures
        + ", useOldImage="
        + this.useOldImage
        + ", finish="
        + this.finish
        + ")";
  }
}
