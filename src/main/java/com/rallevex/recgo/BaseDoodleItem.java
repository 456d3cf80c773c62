/*
 * Gives every doodle item a position, size, colour and selection flag, plus shared hit-testing,
 * movement and frame drawing; subclasses supply only computeBounds. contains and drawOverlay fill
 * the same frame RectF, which holds valid bounds only during one call.
 */
package com.rallevex.recgo;

import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * One item of the image editor's doodle surface (a brush stroke or a text), in bitmap
 * coordinates. A selected item shows a dashed frame in its overlay pass.
 */
public abstract class BaseDoodleItem implements ActivityComponent2 {
    public final DoodleView controller;
    /** DoodleColor: a plain colour or a bitmap pattern. */
    public Object color;
    public float size;
    public float x;
    public float y;
    /** Drawn without the image clip (see CropView). */
    public boolean ignoresClip;
    public boolean selected;
    private final RectF frame = new RectF();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    protected BaseDoodleItem(DoodleView controller, Object color, float size, float x, float y) {
        this.controller = controller;
        this.color = color;
        this.size = size;
        this.x = x;
        this.y = y;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(0xFFFFFFFF);
        framePaint.setPathEffect(new DashPathEffect(new float[]{12f, 8f}, 0f));
    }

    /** The item's bounds in bitmap coordinates. */
    public abstract void computeBounds(RectF out);

    public boolean contains(float px, float py) {
        computeBounds(frame);
        return frame.contains(px, py);
    }

    public void translate(float dx, float dy) {
        x += dx;
        y += dy;
    }

    public void drawOverlay(Canvas canvas) {
        if (!selected) return;
        computeBounds(frame);
        // Dividing by the scale keeps the frame at about 2 on-screen pixels: at scale 4 the stroke
        // is 0.5 bitmap units. The 0.01 floor caps the width at 200 when the scale is zero or
        // negative.
        framePaint.setStrokeWidth(2f / Math.max(controller.getAllScale(), 0.01f));
        canvas.drawRect(frame, framePaint);
    }

    /** Paints with the item's colour: its ARGB value, or its bitmap as a repeating pattern. */
    public static void applyColor(Paint paint, Object color) {
        // The shader is cleared first, so a paint last used for a pattern draws a plain colour
        // without its bitmap. A value that is not a DoodleColor clears the shader and keeps the
        // paint's colour.
        paint.setShader(null);
        if (color instanceof DoodleColor) {
            DoodleColor c = (DoodleColor) color;
            if (c.bitmap != null) {
                // Opaque white gives the shader full alpha, so the pattern draws at its own
                // opacity.
                paint.setColor(0xFFFFFFFF);
                paint.setShader(new BitmapShader(c.bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
            } else {
                paint.setColor(c.value);
            }
        }
    }
}
