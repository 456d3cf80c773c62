/*
 * Shape drawable that draws a text label inside a marker-shaped outline, scaled around a pivot and
 * shifted sideways to stay inside an anchor rectangle. draw shifts the canvas by
 * computeHorizontalShift, lifts it by the height the marker corner adds, then draws the shape and
 * the centered text. When followsBounds is set, every bounds change rebuilds the bottom edge so
 * its marker point moves back by the same shift, clamped to the shape width. Intrinsic size is
 * text width plus padding and text size, floored by minWidth and minHeight.
 */
package com.rallevex.recgo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;

import com.google.android.material.internal.TextDrawableHelper;
import com.google.android.material.shape.MarkerEdgeTreatment;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.OffsetEdgeTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;

public final class WindowInfo extends MaterialShapeDrawable implements TextDrawableHelper.TextDrawableDelegate {
    public final Paint.FontMetrics fontMetrics;
    public final Context context;
    public CharSequence text;
    public final TextDrawableHelper textHelper;
    public int horizontalPadding;
    public int cornerRadius;
    public float scaleX;
    public float scaleY;
    public float pivotX;
    public float pivotY;
    public int minWidth;
    public int minHeight;
    public float alpha;
    public final LayoutChangeListener delegate;
    public final Rect anchorRect;
    public int edgeMargin;
    public int edgeOffset;
    public boolean followsBounds;

    public WindowInfo(Context context, int defStyleRes) {
        super(context, null, 0, defStyleRes);
        this.fontMetrics = new Paint.FontMetrics();
        this.textHelper = new TextDrawableHelper(this);
        this.delegate = new LayoutChangeListener(2, this);
        this.anchorRect = new Rect();
        this.scaleX = 1.0f;
        this.scaleY = 1.0f;
        this.pivotX = 0.5f;
        this.pivotY = 0.5f;
        this.alpha = 1.0f;
        this.context = context;
        // Text paint density follows the display, and center alignment lets drawText take the
        // horizontal center as x.
        textHelper.getTextPaint()
                .density = context.getResources().getDisplayMetrics().density;
        this.textHelper.getTextPaint()
                .setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public final void draw(Canvas canvas) {
        canvas.save();
        float move = computeHorizontalShift();
        // Lifts the canvas by sqrt(2)*r - r: for cornerRadius 10 that is about 14.14 - 10 = 4.14
        // pixels upward.
        float y = (float) -(Math.sqrt(2.0) * ((double) cornerRadius) - cornerRadius);
        float scale = scaleY;
        // Pivot fractions are relative to the bounds, so 0.5 and 0.5 scale around the center.
        canvas.scale((float) scaleX, scale, (float) getBounds().left + (float) (pivotX * getBounds().width()), (float) getBounds().top + (float) (pivotY * getBounds().height()));
        canvas.translate(move, y);
        super.draw(canvas);
        if (text != null) {
            Rect bounds = getBounds();
            float centerY = bounds.centerY();
            TextDrawableHelper textHelper = this.textHelper;
            TextPaint p = textHelper.getTextPaint();
            p.getFontMetrics(fontMetrics);
            // Centers the text vertically. Ascent is negative, so with ascent -20 and descent 5 a
            // center of 50 gives 50 - (-15)/2 = 57.5, truncated to a baseline of 57.
            int textY = (int) (centerY - (fontMetrics.descent + fontMetrics.ascent) / (float) 2);
            // State and alpha are applied to the paint only when a text appearance is set; alpha
            // 1.0 becomes 255.
            if (textHelper.getTextAppearance() != null) {
                p.drawableState = getState();
                textHelper.updateTextPaintDrawState(context);
                p.setAlpha((int) (alpha * (float) 255));
            }
            canvas.drawText(text, 0, text.length(), bounds.centerX(), textY, p);
        }
        canvas.restore();
    }

    @Override
    public final void onTextSizeChange() {
        invalidateSelf();
    }

    @Override
    public final boolean onStateChange(int[] state) {
        return super.onStateChange(state);
    }

    @Override
    public final int getIntrinsicHeight() {
        // Height is the text size in pixels, never below minHeight.
        return (int) Math.max(textHelper.getTextPaint().getTextSize(), minHeight);
    }

    @Override
    public final int getIntrinsicWidth() {
        // With padding 8 and text 40 pixels wide the width is 56, unless minWidth is larger.
        return (int) Math.max(horizontalPadding * (float) 2 + (text == null ? 0.0F : textHelper.getTextWidth(this.text.toString())), minWidth);
    }

    @Override
    public final void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        if (followsBounds) {
            // Only with followsBounds does the bottom edge depend on the new bounds; otherwise the
            // shape model is left as it is.
            ShapeAppearanceModel.Builder builder = getShapeAppearanceModel().toBuilder();
            builder.setBottomEdge(buildShapeModel());
            this.setShapeAppearanceModel(builder.build());
        }
    }

    public final float computeHorizontalShift() {
        Rect rect = this.anchorRect;
        // i is the room up to the anchor's right edge and is negative when the bounds stick out on
        // the right; j is positive when the bounds start left of the anchor's left edge.
        int i = rect.right - getBounds().right - edgeMargin - edgeOffset;
        int j = rect.left - getBounds().left - edgeMargin + edgeOffset;
        // Example: anchor right 100, bounds right 110, margin 4 and offset 0 give i = -14, so the
        // drawable moves 14 pixels left; if neither side overflows, the shift is 0.
        if (i < 0) {
            i = rect.right - getBounds().right - edgeMargin - edgeOffset;
        } else {
            if (j <= 0) {
                return (float) 0;
            }
            i = rect.left - getBounds().left - edgeMargin + edgeOffset;
        }
        return i;
    }

    public final OffsetEdgeTreatment buildShapeModel() {
        float horizontalShift = -computeHorizontalShift();
        double width = getBounds().width();
        double size = cornerRadius;
        double diagonal = Math.sqrt(2.0) * size;
        // Half the width left after the marker's diagonal: width 100 and radius 10 give (100 -
        // 14.14)/2 ≈ 42.93, the clamp limit on each side.
        float offset = (float) ((width - diagonal) / 2.0);
        // The canvas shift is negated and clamped to plus or minus that limit, so the marker point
        // stays on the bottom edge.
        horizontalShift = Math.min(Math.max(horizontalShift, -offset), offset);
        return new OffsetEdgeTreatment(new MarkerEdgeTreatment(cornerRadius), horizontalShift);
    }
}
