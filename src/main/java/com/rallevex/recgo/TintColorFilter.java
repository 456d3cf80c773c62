/*
 * PorterDuffColorFilter subclass adding nothing; color and mode pass straight to its superclass.
 */
package com.rallevex.recgo;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

public final class TintColorFilter extends PorterDuffColorFilter {
  public TintColorFilter(int color, PorterDuff.Mode mode) {
    super(color, mode);
  }
}
