/*
 * Draws a selected range on a canvas. It dims the strips of the bounds on either side, draws a
 * rounded tab with a black inner handle at each edge that lies inside the view, and strokes the
 * range outline. The first constructor prepares one anti-aliased paint, two reusable paths and
 * corner-radius arrays from a ClipStyle, and draw reuses them on every call. A second constructor
 * fills the same fields with the given strings, object and number instead.
 */
package com.rallevex.recgo;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import java.io.Serializable;

public final class RangeMarkerDrawer {

    public final int color;

    public final Object style;

    public final Object paint;

    public final Object tabPath;

    public final Object handlePath;

    public final Object rect;

    public final Object bounds;

    /**
     * Radii follow Path.addRoundRect order, as x,y pairs for top-left, top-right, bottom-right and
     * bottom-left. Indices 0, 1, 6 and 7 round only the outer left corners.
     */
    public final Serializable leftRadii;

    /**
     * Indices 2 to 5 round only the top-right and bottom-right corners, for the tab on the right
     * edge.
     */
    public final Object rightRadii;

    public RangeMarkerDrawer(int color, ClipStyle style) {
        this.color = color;
        this.style = style;
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        Paint paint = new Paint(1);
        paint.setColor(color);
        this.paint = paint;
        this.tabPath = new Path();
        this.handlePath = new Path();
        this.rect = new RectF();
        this.bounds = new Rect();
        float[] leftCorners = new float[8];
        leftCorners[0] = style.outerRoundSize;
        leftCorners[1] = style.outerRoundSize;
        leftCorners[6] = style.outerRoundSize;
        leftCorners[7] = style.outerRoundSize;
        this.leftRadii = leftCorners;
        float[] rightCorners = new float[8];
        rightCorners[2] = style.outerRoundSize;
        rightCorners[3] = style.outerRoundSize;
        rightCorners[4] = style.outerRoundSize;
        rightCorners[5] = style.outerRoundSize;
        this.rightRadii = rightCorners;
    }

    public void draw(Canvas canvas, float lineTop, int horizontalPadding, int height, RectF range, RectF bounds) {
        Path leftPath = (Path) this.tabPath;
        Path rightPath = (Path) this.handlePath;
        ClipStyle clipStyle = (ClipStyle) this.style;
        float strokeWidth = clipStyle.selectStrokeWidth;
        float handleWidth = clipStyle.innerBarWidth;
        float haloH = clipStyle.innerBarHeight;
        float tabWidth = clipStyle.outerBarWidth;
        Paint paint = (Paint) this.paint;
        // Nothing is drawn when the range lies completely outside the visible area
        if (!(range.left > horizontalPadding) && !(range.right < 0.0f) && !(range.top > height) && !(range.bottom < lineTop)) {
            // The side strips use half-transparent black.
            paint.setColor(Color.parseColor("#80000000"));
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(bounds.left, bounds.top, range.left, bounds.bottom, paint);
            canvas.drawRect(bounds.right, bounds.top, range.right, bounds.bottom, paint);
            // The left tab runs from range.left - tabWidth to range.left, so it sits just outside
            // the range.
            if (range.left > 0.0f) {
                leftPath.reset();
                rightPath.reset();
                // With tabWidth 24 and handleWidth 4, hx is 10; range.left 100 gives a tab from 76
                // to 100 and a handle from 86 to 90. With height 60 and haloH 20, the handle spans
                // top + 20 to top + 40.
                float hx = (tabWidth - handleWidth) / 2;
                float left = range.left - tabWidth;
                float hy = (range.height() - haloH) / 2;
                float x = left + hx;
                float y = range.top + hy;
                leftPath.addRoundRect(left, range.top, left + tabWidth, range.top + range.height(), (float[]) this.leftRadii, Path.Direction.CW);
                rightPath.addRoundRect(x, y, x + handleWidth, y + haloH, clipStyle.innerRoundSize, clipStyle.innerRoundSize, Path.Direction.CW);
                paint.setColor(this.color);
                paint.setStyle(Paint.Style.FILL);
                paint.setStrokeCap(Paint.Cap.ROUND);
                canvas.drawPath(leftPath, paint);
                paint.setColor(-16777216);
                canvas.drawPath(rightPath, paint);
            }
            // The right tab mirrors the left one, running from range.right to range.right +
            // tabWidth.
            if (range.right < horizontalPadding) {
                leftPath.reset();
                rightPath.reset();
                float hx2 = (tabWidth - handleWidth) / 2;
                float left2 = range.right + hx2;
                float hy2 = (range.height() - haloH) / 2;
                float y2 = range.top + hy2;
                leftPath.addRoundRect(range.right, range.top, range.right + tabWidth, range.top + range.height(), (float[]) this.rightRadii, Path.Direction.CW);
                rightPath.addRoundRect(left2, y2, left2 + handleWidth, y2 + haloH, clipStyle.innerRoundSize, clipStyle.innerRoundSize, Path.Direction.CW);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(this.color);
                canvas.drawPath(leftPath, paint);
                paint.setColor(-16777216);
                canvas.drawPath(rightPath, paint);
            }
            // Color and style are reset because the handle pass left the paint black and filled.
            paint.setColor(this.color);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            // The outline is inset by half the stroke at top and bottom so it stays within the
            // range height; a width of 4 draws from top + 2 to bottom - 2.
            float halfStroke = strokeWidth / 2;
            canvas.drawRect(range.left, range.top + halfStroke, range.right, range.bottom - halfStroke, paint);
        }
    }

    public RangeMarkerDrawer(String first, String second, String third, String fourth, Object info, String fifth, String sixth, String seventh, int number) {
        this.style = first;
        this.paint = second;
        this.tabPath = third;
        this.handlePath = fourth;
        this.rightRadii = info;
        this.rect = fifth;
        this.bounds = sixth;
        this.leftRadii = seventh;
        this.color = number;
    }
}
