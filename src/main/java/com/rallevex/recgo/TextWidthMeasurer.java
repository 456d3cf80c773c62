/*
 * Measures a text's width and ascent with a TextPaint and caches them until the style changes.
 * getWidth measures only while needsMeasure is set, so the cached width does not depend on the
 * text passed later; a changed text needs a new style or a direct call to measure. setStyle
 * applies a new style to the paint around the owner view's drawable state and asks the owner to
 * refresh. The owner is held weakly and skipped once it is gone.
 */
package com.rallevex.recgo;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;

import java.lang.ref.WeakReference;

/**
 * 带缓存的文字宽度测量器
 */
public final class TextWidthMeasurer {
    public float measuredWidth;
    public float measuredAscent;
    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG.
     */
    public final TextPaint paint = new TextPaint(1);
    public final TextStyleCallback styleCallback = new TextStyleCallback(1, this);
    public boolean needsMeasure = true;
    public TextStyle style;
    public WeakReference owner = new WeakReference(null);

    public TextWidthMeasurer(StatefulView view) {
        this.owner = new WeakReference(view);
    }

    public final float getWidth(String text) {
        if (!needsMeasure) {
            return measuredWidth;
        }
        measure(text);
        return measuredWidth;
    }

    public final void measure(String text) {
        Paint textPaint = paint;
        // A null text gives width and ascent 0; the font ascent is negative, so its absolute value
        // is stored.
        measuredWidth = text == null ? 0.0F : textPaint.measureText((CharSequence) text, 0, text.length());
        measuredAscent = text != null ? Math.abs(textPaint.getFontMetrics().ascent) : 0.0F;
        needsMeasure = false;
    }

    public final void setStyle(TextStyle style, Context context) {
        // Compared by reference: passing the same style object again does nothing.
        if (this.style != style) {
            this.style = style;
            if (style != null) {
                style.applyBefore(context, paint, styleCallback);
                StatefulView stickerView = (StatefulView) this.owner.get();
                if (stickerView != null) {
                    // The owner's drawable state is copied between the two style steps, so
                    // applyAfter sees the current state.
                    paint.drawableState = stickerView.getState();
                }
                style.applyAfter(context, paint, styleCallback);
                needsMeasure = true;
            }
            // The owner is refreshed even for a null style, though the paint keeps the old
            // settings and the cache stays valid.
            StatefulView stickerView2 = (StatefulView) this.owner.get();
            if (stickerView2 != null) {
                stickerView2.invalidateStyle();
                stickerView2.onStateChange(stickerView2.getState());
            }


        }
    }
}
