/*
 * Callback that draws a list of caption cues with the given style, size and spacing values.
 */
package com.rallevex.recgo;

import com.google.android.exoplayer2.ui.CaptionStyleCompat;

import java.util.List;

public interface CaptionRenderCallback {
  void renderCaptions(
      List cues, CaptionStyleCompat style, float size, int verticalType, float spacingAfter);
}
