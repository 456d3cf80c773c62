/*
 * Reapplies a TintHolder's tint through animation callbacks: À sets the whole tint list, and Á
 * sets one color picked for the holder's current state, falling back to the list's default color.
 */
package com.rallevex.recgo;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

public final class TintAnimationCallback extends Animatable2Compat.AnimationCallback {
  public final TintHolder holder;

  public TintAnimationCallback(TintHolder tintHolder) {
    this.holder = tintHolder;
  }

  @Override
  public final void À(Drawable drawable) {
    ColorStateList tintList = holder.tintList;
    // Without a tint list the drawable is left as it is.
    if (tintList == null) {
      return;
    }
    drawable.setTintList(tintList);
  }

  @Override
  public final void Á(Drawable drawable) {
    ColorStateList tintList = holder.tintList;
    if (tintList == null) {
      return;
    }
    drawable.setTint(tintList.getColorForState(holder.currentState, tintList.getDefaultColor()));
  }
}
