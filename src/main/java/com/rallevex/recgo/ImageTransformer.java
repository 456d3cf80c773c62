/*
 * Keeps an image's transform state within the zoom and movement limits of a viewport.
 * applyTransform can snap rotation to a right angle, then clamps zoom with ZoomBounds and position
 * with MovementBounds, writing each change into the state and reporting whether anything changed.
 * resetTransform fits and places the image by gravity, then leaves later calls to applyTransform.
 * The static temp objects are scratch space shared by all instances and overwritten on each call.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.Gravity;

public final class ImageTransformer {
    public static final PlaybackParams tempState = new PlaybackParams();
    public static final Rect tempRect = new Rect();
    public static final RectF tempRectF = new RectF();
    public static final Point tempPoint = new Point();
    public static final PointF tempPointF = new PointF();
    public final ViewportSettings viewport;
    /**
     * Starts true and stays true after resetTransform until the image and the viewport both have
     * non-zero sizes.
     */
    public boolean needsReset;
    public final ZoomBounds scaleCalculator;
    public final MovementBounds translationCalculator;

    public ImageTransformer(ViewportSettings viewport) {
        this.viewport = viewport;
        this.needsReset = true;
        this.scaleCalculator = new ZoomBounds(viewport);
        this.translationCalculator = new MovementBounds(viewport);
    }

    /**
     * filteringScaleZ and transformStateWillNeedUpdate are the pivot x and y, with NaN meaning the
     * center. filteringScaleXY is a reference state whose zoom steers scaling beyond the limits.
     * discardInF allows zoom up to twice past the limits, and outputDepth turns on rotation
     * snapping. Returns true if rotation, zoom or position changed.
     */
    public final boolean applyTransform(PlaybackParams transformState, PlaybackParams filteringScaleXY, float filteringScaleZ, float transformStateWillNeedUpdate, boolean discardInF, boolean outputDepth) {
        Intrinsics.checkNotNullParameter(transformState, "state");
        float pivotX = filteringScaleZ;
        float pivotY = transformStateWillNeedUpdate;
        boolean z = false;
        // Without an explicit pivot, the center of the movement area is used
        if (Float.isNaN(pivotX) || Float.isNaN(pivotY)) {
            Matrix sharedMatrix = GravityUtils.tmpMatrix;
            Point point = tempPoint;
            Intrinsics.checkNotNullParameter(point, "out");
            Rect area = GravityUtils.areaRect;
            GravityUtils.getMovementAreaPosition(this.viewport, area);
            Rect centered = GravityUtils.gravityRect;
            Gravity.apply(Gravity.CENTER, 0, 0, area, centered);
            point.set(centered.left, centered.top);
            pivotX = point.x;
            pivotY = point.y;
        }
        if (outputDepth) {
            // For example, rotation 80 rounds to 90, so the matrix turns 10 degrees around the
            // pivot. Differences within 0.001 are left alone so that float error does not count as
            // a change.
            float roundedRotation = ((float) Math.round(transformState.rotation / 90.0f)) * 90.0f;
            float rotation = transformState.rotation;
            if (!(roundedRotation >= rotation - 0.001f) || !(roundedRotation <= rotation + 0.001f)) {
                transformState.matrix.postRotate(-rotation + roundedRotation, pivotX, pivotY);
                transformState.updateFromMatrix(false, true);
                z = true;
            }
        }
        ZoomBounds scaleCalculator = this.scaleCalculator;
        scaleCalculator.set(transformState);
        float minScale = scaleCalculator.minZoom;
        float maxScale = scaleCalculator.maxZoom;
        float scaleBoundFactor = discardInF ? 2.0f : 1.0f;
        float currentScale = transformState.zoom;
        Matrix sharedMatrix = MathUtils.sharedMatrix;
        // With minZoom 1 and maxZoom 4, zoom 10 becomes 4, or 8 when discardInF doubles the bound
        // factor; zoom 0.3 becomes 1, or 0.5.
        float scale = Math.max(minScale / scaleBoundFactor, Math.min(currentScale, maxScale * scaleBoundFactor));
        if (filteringScaleXY != null) {
            float depthInC = filteringScaleXY.zoom;
            // With a bound factor of 1 the scale already lies within the limits, so this
            // adjustment is skipped.
            if (scaleBoundFactor != 1.0f) {
                float minVisibleScale = minScale / scaleBoundFactor;
                float maxVisibleScale = maxScale * scaleBoundFactor;
                float factor;
                // Applies only beyond a limit and farther out than the reference zoom. With
                // minZoom 1 and scale 0.75 the fraction is 0.25 / 0.5 = 0.5, and its square root,
                // about 0.71, goes to MathHelper.interpolate.
                if (scale < minScale && scale < depthInC) {
                    factor = (minScale - scale) / (minScale - minVisibleScale);
                } else if (scale > maxScale && scale > depthInC) {
                    factor = (scale - maxScale) / (maxVisibleScale - maxScale);
                } else {
                    factor = 0.0f;
                }
                if (factor != 0.0f) {
                    scale = MathHelper.interpolate(depthInC, scale, (float) Math.sqrt(factor), scale);
                }
            }
        }
        float stateScale = transformState.zoom;
        if (!(scale >= stateScale - 0.001f) || !(scale <= stateScale + 0.001f)) {
            transformState.zoomTo(scale, pivotX, pivotY);
            z = true;
        }
        MovementBounds translationCalculator = this.translationCalculator;
        translationCalculator.set(transformState);
        float translationX = transformState.x;
        float translationY = transformState.y;
        PointF translated = tempPointF;
        translationCalculator.restrict(translated, translationX, translationY);
        float translationX2 = translated.x;
        float translationY2 = translated.y;
        if (scale < minScale) {
            // This point is reached only with a bound factor of 2, so the divisor is 1. With
            // minZoom 1, scale 0.75 gives sqrt(0.5), about 0.71, and scale 0.5 gives 0.
            float progress = (float) Math.sqrt(((scale * scaleBoundFactor) / minScale - 1.0f) / (scaleBoundFactor - 1.0f));
            translationCalculator.restrict(translated, translationX2, translationY2);
            float result2 = translated.x;
            float result = translated.y;
            translationX2 = MathHelper.interpolate(translationX2, result2, progress, result2);
            translationY2 = MathHelper.interpolate(translationY2, result, progress, result);
        }
        if (filteringScaleXY != null) {
            RectF bounds = tempRectF;
            Intrinsics.checkNotNullParameter(bounds, "out");
            bounds.set(translationCalculator.bounds);
        }
        float stateX = transformState.x;
        // If the position moved by less than 0.001 on both axes, the result only reports whether
        // rotation or zoom changed.
        if (translationX2 >= stateX - 0.001f && translationX2 <= stateX + 0.001f) {
            float stateY = transformState.y;
            if (translationY2 >= stateY - 0.001f && translationY2 <= stateY + 0.001f) {
                return z;
            }
        }
        transformState.translateTo(translationX2, translationY2);
        return true;
    }

    public final boolean resetTransform(PlaybackParams transformState) {
        Intrinsics.checkNotNullParameter(transformState, "state");
        if (this.needsReset) {
            ZoomBounds scaleCalculator = this.scaleCalculator;
            scaleCalculator.set(transformState);
            // The fitZoom from ZoomBounds becomes the starting zoom, and rotation and translation
            // return to zero.
            float pivotX = scaleCalculator.fitZoom;
            Matrix matrix = transformState.matrix;
            transformState.x = 0.0f;
            transformState.y = 0.0f;
            transformState.zoom = pivotX;
            transformState.rotation = 0.0f;
            matrix.reset();
            if (pivotX != 1.0f) {
                matrix.postScale(pivotX, pivotX);
            }
            float pivotX2 = 0.0f;
            matrix.postTranslate(pivotX2, pivotX2);
            Matrix source = GravityUtils.tmpMatrix;
            Rect gravitated = tempRect;
            Intrinsics.checkNotNullParameter(gravitated, "out");
            Matrix mapped = GravityUtils.tmpMatrix;
            // The fitted matrix is copied into GravityUtils.tmpMatrix so that getImagePosition can
            // place the image by the viewport's gravity; its top-left corner becomes the
            // translation.
            transformState.get(mapped);
            GravityUtils.getImagePosition(mapped, this.viewport, gravitated);
            transformState.translateTo(gravitated.left, gravitated.top);
            // A reset is needed again until both the image and the viewport have a size
            boolean z = !(this.viewport.imageWidth != 0.0f && this.viewport.imageHeight != 0.0f && this.viewport.viewportWidth != 0 && this.viewport.viewportHeight != 0);
            this.needsReset = z;
            return !z;
        }
        // After a completed reset, later calls only re-clamp. The state is its own reference, the
        // pivot falls back to the center, over-zoom is off and rotation snaps. The result is false
        // even if the state changed.
        applyTransform(transformState, transformState, Float.NaN, Float.NaN, false, true);
        return false;
    }
}
