/*
 * Builds a rounded-rectangle outline from animated position, size and corner radius, and caches
 * the path until one of those animations reports a change. The constructor registers the three
 * animations with the layer and listens to them. onValuesChanged then clears the cache and
 * invalidates the drawable, so the next getPath rebuilds the outline. setContents adds mode-1
 * CompositeObserver siblings to pathMerger, which reshapes the finished path, and can take a
 * fallback radius from a SessionImpl sibling.
 */
package com.rallevex.recgo;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public final class RoundedRectContent implements AnimationUpdateListener2, TaskHandle, ResolvableContent {
    /**
     * Fallback radius from a sibling SessionImpl, used only when the shape's own roundness
     * evaluates to exactly 0.
     */
    public KeyframeAnimation cornerRadiusAnimation = null;
    public final String name;
    public final SessionRequest drawable;
    public final boolean hidden;
    public final KeyframeAnimation positionAnimation;
    public final FloatAnimation roundnessAnimation;
    public final KeyframeAnimation sizeAnimation;
    public final RectF rect = new RectF();
    public final Path path = new Path();
    public final JsonConfig pathMerger = new JsonConfig(1);
    /**
     * False until the first getPath call; a hidden shape still caches its empty path.
     */
    public boolean pathCached;

    public RoundedRectContent(SessionRequest lottieDrawable, SessionCallback baseLayer, RectangleShapeSpec rectangleShapeSpec) {
        name = rectangleShapeSpec.name;
        hidden = rectangleShapeSpec.hidden;
        drawable = lottieDrawable;
        KeyframeAnimation createAnimation = rectangleShapeSpec.position.createAnimation();
        positionAnimation = createAnimation;
        KeyframeAnimation createAnimation2 = ((AnimatablePoint) rectangleShapeSpec.size).createAnimation();
        sizeAnimation = createAnimation2;
        FloatAnimation createAnimation3 = rectangleShapeSpec.cornerRadius.createAnimation();
        roundnessAnimation = createAnimation3;
        baseLayer.addAnimation(createAnimation);
        baseLayer.addAnimation(createAnimation2);
        baseLayer.addAnimation(createAnimation3);
        createAnimation.addUpdateListener(this);
        createAnimation2.addUpdateListener(this);
        createAnimation3.addUpdateListener(this);
    }

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final void onValuesChanged() {
        pathCached = false;
        drawable.invalidateSelf();
    }

    @Override
    public final void setContents(List list, List list2) {
        for (int i = 0; i < list.size(); i++) {
            ChangeListener changeListener = (ChangeListener) list.get(i);
            CompositeObserver trimPath = null;
            // Only mode-1 CompositeObserver entries join the merger and get this listener, so
            // their changes also clear the cache. If several SessionImpl entries appear, the last
            // one wins.
            if ((changeListener instanceof CompositeObserver) && ((CompositeObserver) changeListener).mode == 1) {
                trimPath = (CompositeObserver) changeListener;
            }
            if (trimPath != null) {
                this.pathMerger.items.add(trimPath);
                trimPath.addListener(this);
            } else if (changeListener instanceof SessionImpl) {
                this.cornerRadiusAnimation = ((SessionImpl) changeListener).roundedCorners;
            }
        }
    }

    @Override
    public final Path getPath() {
        if (this.pathCached) {
            return this.path;
        }
        this.path.reset();
        if (this.hidden) {
            this.pathCached = true;
            return this.path;
        }
        PointF pointF = (PointF) this.sizeAnimation.getValue();
        // Size holds the full width and height, so halving it gives the distance from the centre
        // position to each edge.
        float f = pointF.x / 2.0f;
        float f2 = pointF.y / 2.0f;
        float radius = this.roundnessAnimation == null ? 0.0f : this.roundnessAnimation.getFloatValue();
        if (radius == 0.0f) {
            KeyframeAnimation animatablePathValue = this.cornerRadiusAnimation;
            if (animatablePathValue != null) {
                radius = Math.min(((Float) animatablePathValue.getValue()).floatValue(), Math.min(f, f2));
            }
        }
        // The radius is capped at the shorter half side. A 100 by 40 rectangle with radius 30 uses
        // 20, which turns the short sides into full half circles.
        float min = Math.min(f, f2);
        if (radius > min) {
            radius = min;
        }
        PointF pointF2 = (PointF) this.positionAnimation.getValue();
        // Starts on the right edge just below the top corner, then traces the right, bottom, left
        // and top edges, turning 90 degrees at each corner from 0, 90, 180 and 270 degrees.
        this.path.moveTo(pointF2.x + f, (pointF2.y - f2) + radius);
        this.path.lineTo(pointF2.x + f, (pointF2.y + f2) - radius);
        if (radius > 0.0f) {
            // The one rect is reused for every corner; each arc box is a 2r square set into its
            // corner so the quarter arc meets both straight edges.
            RectF rectF = this.rect;
            float f3 = pointF2.x + f;
            float f4 = radius * 2.0f;
            float f5 = pointF2.y + f2;
            rectF.set(f3 - f4, f5 - f4, f3, f5);
            // With forceMoveTo false, the arc joins the current point with a line instead of
            // starting a new contour.
            this.path.arcTo(this.rect, 0.0f, 90.0f, false);
        }
        this.path.lineTo((pointF2.x - f) + radius, pointF2.y + f2);
        if (radius > 0.0f) {
            RectF rectF2 = this.rect;
            float f6 = pointF2.x - f;
            float f7 = pointF2.y + f2;
            float f8 = radius * 2.0f;
            rectF2.set(f6, f7 - f8, f6 + f8, f7);
            this.path.arcTo(this.rect, 90.0f, 90.0f, false);
        }
        this.path.lineTo(pointF2.x - f, (pointF2.y - f2) + radius);
        if (radius > 0.0f) {
            RectF rectF3 = this.rect;
            float f9 = pointF2.x - f;
            float f10 = pointF2.y - f2;
            float f11 = 2.0f * radius;
            rectF3.set(f9, f10, f9 + f11, f10 + f11);
            this.path.arcTo(this.rect, 180.0f, 90.0f, false);
        }
        this.path.lineTo((pointF2.x + f) - radius, pointF2.y - f2);
        if (radius > 0.0f) {
            RectF rectF4 = this.rect;
            float f12 = pointF2.x + f;
            float f13 = radius * 2.0f;
            float f14 = pointF2.y - f2;
            rectF4.set(f12 - f13, f14, f12, f14 + f13);
            this.path.arcTo(this.rect, 270.0f, 90.0f, false);
        }
        this.path.close();
        // Trims are applied only after the outline is closed, and the trimmed result is what gets
        // cached.
        this.pathMerger.transformPath(this.path);
        this.pathCached = true;
        return this.path;
    }

    @Override
    public final void resolveKeyPath(MatchNode keyPath, int i, ArrayList arrayList, MatchNode currentPartialKeyPath) {
        PathUtils2.appendMatch(keyPath, i, arrayList, currentPartialKeyPath, this);
    }

    @Override
    public final void addValueCallback(PropertyCallback pointFKeyframeAnimation, Object t3) {
        // Keys are matched by identity: offset drives size, anchor drives position, zero drives
        // roundness, and any other key is ignored.
        if (t3 == DrawingDefaults.offset) {
            this.sizeAnimation.setValueCallback(pointFKeyframeAnimation);
        } else if (t3 == DrawingDefaults.anchor) {
            this.positionAnimation.setValueCallback(pointFKeyframeAnimation);
        } else if (t3 == DrawingDefaults.zero) {
            this.roundnessAnimation.setValueCallback(pointFKeyframeAnimation);
        }
    }
}
