/*
 * Connects ResourcesCompat font loading to a FontRequestTarget and a FontResultCallback. On
 * success it stores the typeface, re-created with the target's fontStyle, and reports it as not a
 * fallback. On failure it passes the reason on. Both paths set loaded before notifying, so loaded
 * means finished, not succeeded.
 */
package com.rallevex.recgo;

import android.graphics.Typeface;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

public final class FontLoadCallback extends ResourcesCompat.FontCallback {
  public final FontRequestTarget target;
  public final FontResultCallback callback;

  public FontLoadCallback(FontRequestTarget target, FontResultCallback callback) {
    this.target = target;
    this.callback = callback;
  }

  @Override
  public final void onFontRetrieved(@NonNull Typeface typeface) {
    target.typeface = Typeface.create(typeface, target.fontStyle);
    target.loaded = true;
    callback.onResult(target.typeface, /* isFallback= */ false);
  }

  @Override
  public final void onFontRetrievalFailed(int reason) {
    target.loaded = true;
    callback.onFailure(reason);
  }
}
