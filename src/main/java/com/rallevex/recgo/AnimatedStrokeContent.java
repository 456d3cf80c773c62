/*
 * Builds a stroke drawing element from a stroke shape. The constructor turns the shape's cap and
 * join enums into Paint settings, passes the miter limit, opacity, width and dash data to
 * StrokeContentBase, and creates a color keyframe animation that it hands to the layer. On each
 * draw, the current animated color is written into the inherited paint before the base class
 * draws. A color filter, if one was supplied through addValueCallback, is applied at the same
 * point.
 */
package com.rallevex.recgo;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;

public final class AnimatedStrokeContent extends StrokeContentBase {
    public final ColorAnimation colorAnimation;
    public ValueCallbackAnimation colorFilterAnimation;
    public final boolean hidden;
    public final SessionCallback layer;
    public final String name;

    public AnimatedStrokeContent(CompositionDrawable drawable, SessionCallback sessionCallback, StrokeShape stroke) {
        // Cap ordinal 0 maps to BUTT and 1 to ROUND, and any other ordinal falls back to SQUARE.
        // Join ordinals 0, 1 and 2 map to MITER, ROUND and BEVEL, and any other ordinal passes
        // null to the base class.
        super(drawable, sessionCallback,
            switch (EnumOrdinals.ordinal(stroke.capType)) {
                case 0 -> Paint.Cap.BUTT;
                case 1 -> Paint.Cap.ROUND;
                default -> Paint.Cap.SQUARE;
            },
            switch (EnumOrdinals.ordinal(stroke.joinType)) {
                case 0 -> Paint.Join.MITER;
                case 1 -> Paint.Join.ROUND;
                case 2 -> Paint.Join.BEVEL;
                default -> null;
            },
            stroke.miterLimit, stroke.opacity, stroke.width, stroke.dashPattern, stroke.dashOffset);
        this.layer = sessionCallback;
        this.name = stroke.name;
        this.hidden = stroke.hidden;
        KeyframeAnimation animation = stroke.color.createAnimation();
        this.colorAnimation = (ColorAnimation) animation;
        // This content listens for updates of the color animation, and the layer receives the same
        // animation through addAnimation.
        animation.addUpdateListener(this);
        sessionCallback.addAnimation(animation);
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final void draw(Canvas canvas, Matrix matrix, int i, ShadowInfo shadow) {
        if (this.hidden) {
            return;
        }
        ColorAnimation animation = this.colorAnimation;
        // The color is computed from the current keyframe and the interpolated progress at draw
        // time, so every frame reads it fresh rather than using a cached value.
        int color = animation.getIntValue(animation.keyframes.getCurrentKeyframe(), animation.getInterpolatedProgress());
        Paint paint = this.paint;
        paint.setColor(color);
        ValueCallbackAnimation filterAnimation = this.colorFilterAnimation;
        // Without a registered filter animation, the paint keeps whatever color filter it already
        // has.
        if (filterAnimation != null) {
            paint.setColorFilter((ColorFilter) filterAnimation.getValue());
        }
        super.draw(canvas, matrix, i, shadow);
    }

    @Override
    public final void addValueCallback(PropertyCallback callback, Object property) {
        super.addValueCallback(callback, property);
        PointF pointF = AnimationProperties.DEFAULT_POINT;
        Integer integer = 2;
        KeyframeAnimation keyframeAnimation = this.colorAnimation;
        // The property is compared by reference with a boxed 2. Autoboxing 2 yields the same
        // cached Integer instance, so callers passing an autoboxed 2 reach the color animation
        // here.
        if (property == integer) {
            keyframeAnimation.setValueCallback(callback);
            return;
        }
        if (property == AnimationProperties.COLOR_FILTER) {
            ValueCallbackAnimation filterAnimation = this.colorFilterAnimation;
            SessionCallback sessionCallback = this.layer;
            // The previous filter animation is removed from the layer first, so repeated calls
            // leave only the newest one registered.
            if (filterAnimation != null) {
                sessionCallback.removeAnimation(filterAnimation);
            }
            ValueCallbackAnimation newFilterAnimation = new ValueCallbackAnimation(callback, null);
            this.colorFilterAnimation = newFilterAnimation;
            newFilterAnimation.addUpdateListener(this);
            sessionCallback.addAnimation(newFilterAnimation);
        }
    }
}
