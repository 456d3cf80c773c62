/*
 * Draws a TextSource's text onto a Canvas through a cached StaticLayout. draw rebuilds the layout
 * only when none exists yet or the source asks for an update. A rebuild loads the font from the
 * source's path (falling back to the default typeface), applies a fixed text size, sizes the
 * layout to the widest line and then syncs the source. Every draw paints an optional outline pass
 * and then a fill pass with the same layout, switching its paint's colour and style between them.
 * The size getters report 0 until the first build.
 */
package com.rallevex.recgo;

import kotlin.text.StringsKt;

import kotlin.collections.CollectionsKt;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.rallevex.player.model.TextSource;

import java.io.File;
import java.util.ArrayList;

public final class ShapeLayer {
    static final public float[] ZERO_POINT = new float[]{0.0f, 0.0f};
    /**
     * Nine zeros, the length of a 3x3 Matrix value array.
     */
    static final public float[] ZERO_MATRIX_VALUES = new float[9];

    public final LazyValue paintHolder;

    /**
     * Stays null until the first draw, and the size getters return 0 while it is null.
     */
    public StaticLayout layout;

    public float[] point;

    public StickerOverlay parentSticker;

    final public float textSize;

    final public TextSource source;

    final public Matrix stickerMatrix;

    public ShapeLayer(TextSource source, Context context, Matrix stickerMatrix) {
        Intrinsics.checkNotNullParameter(stickerMatrix, "stickerMatrix");

        this.source = source;
        this.stickerMatrix = stickerMatrix;
        this.point = new float[]{0.0f, 0.0f};

        // Converts 16 scaled pixels to pixels and adds 0.5f. With scaledDensity 2.0 the result is
        // 16 * 2.0 + 0.5 = 32.5f.
        this.textSize = (float) (16 * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);

        this.paintHolder = new LazyValue(new ServiceFactory(7));
    }

    public final void draw(Canvas canvas) {
        // A rebuild happens on the first draw and whenever the source reports a change; otherwise
        // the existing layout is reused.
        if (this.layout == null || source.shouldUpdate()) {
            final TextPaint paint = (TextPaint) paintHolder.getValue();

            Object fontOrNull;
            {
                // A missing or unreadable font file is caught and kept as a Result failure rather
                // than thrown out of draw.
                try {
                    File file = new File(source.getFontPath());
                    fontOrNull = Typeface.createFromFile(file);
                } catch (Throwable error) {
                    fontOrNull = ResultKt.createFailure(error);
                }
            }
            // A failure becomes null here, and the null check below replaces it with
            // Typeface.DEFAULT.
            Typeface typeface = (Typeface) (fontOrNull instanceof kotlin.Result.Failure ? null : fontOrNull);

            if (typeface == null) {
                typeface = Typeface.DEFAULT;
            }
            paint.setTypeface(typeface);

            paint.setTextSize(textSize);

            // Splitting on "\n" with no limit keeps empty lines, so a trailing newline adds an
            // empty line of width 0.
            Iterable lines = (Iterable) StringsKt.split(source.getTextContent(), new String[]{"\n"}, false, 0);

            ArrayList<Float> lineWidths = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(lines, 10));

            for (Object item : lines) {
                String line = (String) item;

                // Rounding up to the next whole pixel keeps the layout at least as wide as the
                // text. For example, 99.2 becomes 100.
                Float lineWidth = (float) Math.ceil(((TextPaint) this.paintHolder.getValue()).measureText(line));
                lineWidths.add(lineWidth);
            }

            // If no widths were measured, the widest line counts as 0.
            Float widestLine = CollectionsKt.maxOrNull(lineWidths);
            float widest = widestLine != null ? widestLine : 0.0f;
            // The width is at least 1, so empty text still gets a valid layout. For example, lines
            // measuring 20.3 and 40.7 round up to 21 and 41, which gives width 41.
            int layoutWidth = Math.max((int) widest, 1);

            CharSequence text = source.getTextContent();
            int start = 0;
            int end = source.getTextContent().length();
            {
                // The layout spans the whole text at the widest measured width, so lines break at
                // the text's own newlines.
                this.layout = StaticLayout.Builder.obtain(text, start, end, (TextPaint) this.paintHolder.getValue(), layoutWidth).build();
                // The source is synced only after the build succeeds, so a throw during the build
                // leaves it flagged for another rebuild.
                source.syncVersion();
            }
        }
        // The outline pass runs only when the stroke colour is non-zero; 0 is fully transparent in
        // ARGB. It is drawn first so the fill pass lands on top of it.
        if (source.getStrokeColor() != 0) {
            if (this.layout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("layout");
                throw null;
            }
            ((StaticLayout) this.layout).getPaint().setColor(source.getStrokeColor());
            if (this.layout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("layout");
                throw null;
            }
            ((StaticLayout) this.layout).getPaint().setStyle(Paint.Style.STROKE);
            if (this.layout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("layout");
                throw null;
            }
            ((StaticLayout) this.layout).getPaint().setStrokeWidth(source.getStrokeWidth());
            if (this.layout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("layout");
                throw null;
            }
            ((StaticLayout) this.layout).draw(canvas);
        }
        if (this.layout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layout");
            throw null;
        }
        ((StaticLayout) this.layout).getPaint().setColor(source.getTextColor());
        if (this.layout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layout");
            throw null;
        }
        ((StaticLayout) this.layout).getPaint().setStyle(Paint.Style.FILL);
        if (this.layout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layout");
            throw null;
        }
        ((StaticLayout) this.layout).draw(canvas);
    }

    /**
     * Returns 0 before the first build instead of failing.
     */
    public final int getLayoutHeight() {
        if (this.layout == null) {
            return 0;
        }
        if (this.layout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layout");
            throw null;
        }
        return ((StaticLayout) this.layout).getHeight();
    }

    public final int getLayoutWidth() {
        if (this.layout == null) {
            return 0;
        }
        if (this.layout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layout");
            throw null;
        }
        return ((StaticLayout) this.layout).getWidth();
    }
}
