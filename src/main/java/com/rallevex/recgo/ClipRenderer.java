/*
 * Draws one clip box onto a timeline canvas: always a stroked outline, and when selected also a
 * duration label and trim handles just outside each visible edge. The Paint, the two Paths and the
 * two rects are created once and reused by every call, so each draw overwrites their colour, style
 * and geometry. drawWrappedText reads the text bounds left by the latest label measurement. The
 * caller's RectF is narrowed in place before drawing, so passing the same rect twice may shrink it
 * again.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;

import com.rallevex.player.model.Clip;

import java.util.Arrays;

public abstract class ClipRenderer {
    public final ClipStyle style;
    public final int color;
    public final boolean isStartAligned;
    public final int backgroundColor;
    public final Paint paint;
    public final float[] outerRadii;
    public final float[] innerRadii;
    public final Path outerPath;
    public final Path innerPath;
    public final RectF labelRect;
    public final Rect textBounds;

    public ClipRenderer(Context context, int color, ClipStyle clipStyle, boolean isStartAligned) {
        this.color = color;
        this.style = clipStyle;
        this.isStartAligned = isStartAligned;
        // Alpha 0x88 over black gives the translucent backing drawn behind the duration label.
        this.backgroundColor = Color.parseColor("#88000000");
        Color.parseColor("#88000000");
        // Flag 1 is anti-aliasing; this single paint is shared by fills, strokes and text, so each
        // drawing step sets its own colour and style.
        Paint paint = new Paint(1);
        paint.setColor(color);
        this.paint = paint;
        Paint textPaint = new TextPaint(1);
        textPaint.setColor(-16777216);
        textPaint.setTextSize(10 * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
        textPaint.setTextAlign(Paint.Align.CENTER);
        this.outerPath = new Path();
        this.innerPath = new Path();
        this.labelRect = new RectF();
        this.textBounds = new Rect();
        // Corner radii are x/y pairs for top-left, top-right, bottom-right and bottom-left:
        // outerRadii rounds only the left corners, for the left handle, and innerRadii only the
        // right ones, for the right handle.
        float f = clipStyle.outerRoundSize;
        this.outerRadii = new float[]{f, f, 0.0f, 0.0f, 0.0f, 0.0f, f, f};
        this.innerRadii = new float[]{0.0f, 0.0f, f, f, f, f, 0.0f, 0.0f};
    }

    /**
     * The visible area spans x from 0 to visibleRight and y from visibleTop to visibleBottom; a
     * rect wholly outside it draws nothing and is left unchanged.
     */
    public final void drawClip(Canvas canvas, Clip clip, float visibleTop, int visibleRight, int visibleBottom, RectF rectF, boolean selected) {
        String format;
        Intrinsics.checkNotNullParameter(rectF, "rect");
        float maxRight = visibleRight;
        // Only draw clips that intersect the visible area
        if (!(rectF.left > maxRight) && !(rectF.right < 0.0f) && !(rectF.top > visibleBottom) && !(rectF.bottom < visibleTop)) {
            // Mutates the caller's rect, so every later position, handles and outline included,
            // uses the narrowed right edge.
            shrinkRightEdge(rectF);
            int color = this.color;
            Paint paint = this.paint;
            ClipStyle clipStyle = this.style;
            if (selected) {
                if (clip != null) {
                    long durationUs = clip.getDurationUs();
                    // Over 60,000,000 µs the label is minutes and seconds as two-digit fields,
                    // e.g. 125,000,000 gives 125 s, so "02" and "05". Up to and including one
                    // minute it is seconds with one decimal, e.g. 4,500,000 gives "4.5s" and
                    // 60,000,000 gives "60.0s". Minutes above 99 simply print more digits.
                    if (durationUs > 60000000) {
                        long j = durationUs / 1000000;
                        format = ConfigUtils.concatThree(String.format("%02d", Arrays.copyOf(new Object[]{Long.valueOf(j / 60)}, 1)), ":", String.format("%02d", Arrays.copyOf(new Object[]{Long.valueOf(j % 60)}, 1)));
                    } else {
                        format = String.format("%.1fs", Arrays.copyOf(new Object[]{Float.valueOf(((float) durationUs) / 1000000.0f)}, 1));
                    }
                    paint.setTextAlign(Paint.Align.CENTER);
                    float textSize = clipStyle.timeTextSize;
                    float paddingHorizontal = clipStyle.timeTextPaddingH;
                    float paddingVertical = clipStyle.timeTextPaddingV;
                    float borderWidth = clipStyle.selectStrokeWidth;
                    paint.setTextSize(textSize);
                    Rect rect = this.textBounds;
                    // Measuring fills textBounds, which sizes the backing box and is also what
                    // drawWrappedText later reads.
                    paint.getTextBounds(format, 0, format.length(), rect);
                    // The label sits inside the top stroke; its height is the text height plus
                    // vertical padding on both sides.
                    this.labelRect.top = rectF.top + borderWidth;
                    this.labelRect.bottom = this.labelRect.top + rect.height() + (paddingVertical * 2);
                    // Start-aligned labels clamp to x = 0 so they stay visible when the clip
                    // starts off-screen; end-aligned ones clamp their right edge to visibleRight.
                    if (this.isStartAligned) {
                        this.labelRect.left = (rectF.left < 0.0f ? 0.0f : rectF.left) + borderWidth;
                        this.labelRect.right = this.labelRect.left + rect.width() + (paddingHorizontal * 2);
                    } else {
                        this.labelRect.right = rectF.right > maxRight ? maxRight : rectF.right;
                        this.labelRect.left = (this.labelRect.right - rect.width()) - (paddingHorizontal * 2);
                    }
                    // Skipped when the clamped label ends up wholly to one side of the clip.
                    if (!(this.labelRect.left > rectF.right) && !(this.labelRect.right < rectF.left)) {
                        paint.setColor(this.backgroundColor);
                        paint.setStyle(Paint.Style.FILL);
                        canvas.drawRoundRect(this.labelRect, clipStyle.innerRoundSize, clipStyle.innerRoundSize, paint);
                        paint.setColor(-1);
                        // With centred alignment the text is centred on the box, and its baseline
                        // sits one vertical padding above the box bottom.
                        canvas.drawText(format, this.labelRect.centerX(), this.labelRect.bottom - paddingVertical, paint);
                    }
                }
                // Left trim handle
                if (rectF.left > 0.0f) {
                    this.outerPath.reset();
                    this.innerPath.reset();
                    float handleLeft = rectF.left - clipStyle.outerBarWidth;
                    // Centres the grip in the bar, e.g. outerBarWidth 12 and innerBarWidth 4 put
                    // it 4 px in; gripTop centres it vertically the same way.
                    float gripLeft = ((clipStyle.outerBarWidth - clipStyle.innerBarWidth) / 2.0f) + handleLeft;
                    float gripTop = ((rectF.height() - clipStyle.innerBarHeight) / 2) + rectF.top;
                    this.outerPath.addRoundRect(handleLeft, rectF.top, clipStyle.outerBarWidth + handleLeft, rectF.height() + rectF.top, this.outerRadii, Path.Direction.CW);
                    this.innerPath.addRoundRect(gripLeft, gripTop, gripLeft + clipStyle.innerBarWidth, gripTop + clipStyle.innerBarHeight, clipStyle.innerRoundSize, clipStyle.innerRoundSize, Path.Direction.CW);
                    paint.setColor(color);
                    paint.setStyle(Paint.Style.FILL);
                    paint.setStrokeCap(Paint.Cap.ROUND);
                    canvas.drawPath(this.outerPath, paint);
                    paint.setColor(-16777216);
                    canvas.drawPath(this.innerPath, paint);
                }
                // Right trim handle
                if (rectF.right < maxRight) {
                    this.outerPath.reset();
                    this.innerPath.reset();
                    float gripLeft = ((clipStyle.outerBarWidth - clipStyle.innerBarWidth) / 2.0f) + rectF.right;
                    float gripTop = ((rectF.height() - clipStyle.innerBarHeight) / 2) + rectF.top;
                    this.outerPath.addRoundRect(rectF.right, rectF.top, rectF.right + clipStyle.outerBarWidth, rectF.height() + rectF.top, this.innerRadii, Path.Direction.CW);
                    this.innerPath.addRoundRect(gripLeft, gripTop, gripLeft + clipStyle.innerBarWidth, gripTop + clipStyle.innerBarHeight, clipStyle.innerRoundSize, clipStyle.innerRoundSize, Path.Direction.CW);
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(color);
                    canvas.drawPath(this.outerPath, paint);
                    paint.setColor(-16777216);
                    canvas.drawPath(this.innerPath, paint);
                }
            }
            // Colour and stroke are reset here because the label and handles changed the shared
            // paint.
            Paint.Style style = Paint.Style.STROKE;
            paint.setColor(color);
            paint.setStyle(style);
            paint.setStrokeWidth(clipStyle.selectStrokeWidth);
            float strokeWidth = clipStyle.selectStrokeWidth;
            // Insetting top and bottom by half the stroke keeps the stroke inside the rect, e.g. a
            // 4 px stroke insets 2 px each side. Selected clips get square corners; others get
            // corners of radius strokeWidth.
            float halfStroke = strokeWidth / 2;
            if (selected) {
                canvas.drawRect(rectF.left, rectF.top + halfStroke, rectF.right, rectF.bottom - halfStroke, paint);
                return;
            }
            canvas.drawRoundRect(rectF.left, rectF.top + halfStroke, rectF.right, rectF.bottom - halfStroke, strokeWidth, strokeWidth, paint);
        }
    }

    /**
     * Either centres the whole string or draws a prefix. The choice compares the width from the
     * last drawClip measurement, not textRect's width, against rect's width. The baseline is
     * rect's centre plus half textRect's height.
     */
    public final void drawWrappedText(Canvas canvas, Rect textRect, RectF rect, String s, int maxLines) {
        Intrinsics.checkNotNullParameter(textRect, "textRect");
        Intrinsics.checkNotNullParameter(rect, "rect");
        float textWidth = this.textBounds.width();
        float width = rect.width();
        Paint paint = this.paint;

        if (textWidth <= width) {
            canvas.drawText(s, rect.centerX(), rect.centerY() + textRect.height() / 2, paint);
        } else {
            // The overflow past the rect is divided by textRect's width per line, itself an
            // integer division. E.g. textWidth 120, rect width 100, textRect width 60, maxLines 3:
            // 20 / 20 = 1, plus 1 gives 2, so characters 0 to 1 (one character) are drawn. When
            // lines reaches maxLines, nothing is drawn.
            int lines = (int) ((textWidth - rect.width()) / (textRect.width() / maxLines)) + 1;
            if (lines < maxLines) {
                canvas.drawText(s, 0, maxLines - lines, rect.centerX(), rect.centerY() + textRect.height() / 2, paint);
            }
        }
    }

    /**
     * Pulls the right edge in by rightWrapOffset only when the rect is wider than three offsets,
     * e.g. with offset 10 a width of 40 becomes 30, while a width of 25 is left as is.
     */
    public final void shrinkRightEdge(RectF rect) {
        Intrinsics.checkNotNullParameter(rect, "rect");
        float inset = this.style.rightWrapOffset;
        if (rect.width() > 3 * inset) {
            rect.right -= inset;
        }
    }
}
