/*
 * Wraps a font-request callback. When a typeface arrives, it is first applied to the paint through
 * the text appearance and only then passed to the wrapped callback, so the delegate sees a paint
 * that is already updated. Failures are passed straight through without touching the paint.
 */
package com.rallevex.recgo;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

public final class TypefaceCallbackWrapper extends FontRequestCallback {

    public final FontRequestCallback delegate;
    public final TextAppearanceStyle textAppearance;
    public final TextPaint paint;
    public final Context context;


    public TypefaceCallbackWrapper(
            TextAppearanceStyle textAppearance, Context context, TextPaint paint,
            FontRequestCallback delegate) {
        this.textAppearance = textAppearance;
        this.context = context;
        this.paint = paint;
        this.delegate = delegate;
    }

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean upThread) {
        textAppearance.applyTypefaceToPaint(context, paint, typeface);
        delegate.onFontRetrieved(typeface, upThread);
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
        delegate.onFontRetrievalFailed(reason);
    }
}
