/*
 * Supplies text-drawing values for a TextLayoutBuilder: kind 0 a Float default text size, and any
 * other kind a new TextPaint using the owner's text size.
 */
package com.rallevex.recgo;

import android.text.TextPaint;

public final class PaintFactory implements Provider3 {
    public final int kind;
    public final TextLayoutBuilder owner;

    public PaintFactory(final TextLayoutBuilder owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                final TextLayoutBuilder textLayoutBuilder = this.owner;
                // 16sp in pixels, rounded
                return 0.5f + 16 * ((MediaLoader) textLayoutBuilder.fontStore).getContext().getResources().getDisplayMetrics().scaledDensity;
            default:
                final TextLayoutBuilder textLayoutBuilder2 = this.owner;
                // Each call builds a fresh paint with dithering and bitmap filtering on.
                final TextPaint textPaint = new TextPaint(1);
                textPaint.setTextSize(textLayoutBuilder2.getTextSize());
                textPaint.setDither(true);
                textPaint.setFilterBitmap(true);
                return textPaint;
        }
    }
}
