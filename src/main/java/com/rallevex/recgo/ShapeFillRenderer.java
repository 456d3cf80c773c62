/*
 * Draws a filled shape by merging the paths of its PathContent children under the given matrix and
 * painting them with one reused paint. Color, opacity and an optional blur radius come from
 * animations registered on the owning layer (callback); each reports changes back here, which
 * invalidates the drawable. addValueCallback redirects one of those animations to a
 * caller-supplied callback, or adds a color-filter or blur animation fed only by that callback.
 * The layer caches one BlurMaskFilter per radius, which draw reuses.
 */
package com.rallevex.recgo;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public final class ShapeFillRenderer implements CanvasLayer, AnimationUpdateListener, KeyPathTarget {
    public final Path path = new Path();
    /**
     * One paint reused across draws, so each draw resets color and, when needed, mask filter and
     * shadow on it.
     */
    public final CompatPaint paint = new CompatPaint(1, 0);
    public final SessionCallback callback;
    public final String name;
    public final IntAnimation opacityAnimation;
    public final IntAnimation colorAnimation;
    public final SessionRequest drawable;
    public KeyframeAnimation blurAnimation;
    public FloatAnimator colorFilterAnimation;
    /**
     * Holds only PathContent children, collected by setContents; draw and computeBounds merge
     * these paths.
     */
    public final ArrayList contents = new ArrayList<>();
    public final boolean hidden;
    /**
     * Last blur radius applied, so the mask filter is only replaced when the radius changes.
     */
    public float lastBlurRadius;

    public ShapeFillRenderer(SessionRequest lottieDrawable, SessionCallback baseLayer, ShapeFill2 fill) {
        this.callback = baseLayer;
        this.name = fill.name;
        FlowResult flowResult = fill.opacity;
        FlowResult flowResult2 = fill.color;
        this.hidden = fill.hidden;
        this.drawable = lottieDrawable;
        // A blur animation exists only when the layer has a blur spec; addValueCallback can add
        // one later.
        if (baseLayer.getBlurSpec() != null) {
            this.blurAnimation = ((FloatFlowResult) baseLayer.getBlurSpec().blurRadius).createAnimation();
            this.blurAnimation.addUpdateListener(this);
            baseLayer.addAnimation(this.blurAnimation);
        }
        // The fill type and both color and opacity animations are set up only when the fill has a
        // color; with no color, both animation fields stay null.
        if (flowResult2 != null) {
            this.path.setFillType(fill.fillType);
            this.colorAnimation = (IntAnimation) flowResult2.createAnimation();
            this.colorAnimation.addUpdateListener(this);
            baseLayer.addAnimation(this.colorAnimation);
            this.opacityAnimation = (IntAnimation) flowResult.createAnimation();
            this.opacityAnimation.addUpdateListener(this);
            baseLayer.addAnimation(this.opacityAnimation);
            return;
        }
        this.colorAnimation = null;
        this.opacityAnimation = null;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final void onValueChanged() {
        // Any update from a registered animation invalidates the drawable so it redraws.
        this.drawable.invalidateSelf();
    }

    @Override
    public final void setContents(List list, List list2) {
        // Only the second list is read, and only its PathContent entries are kept; each call
        // appends to contents.
        for (int i = 0; i < list2.size(); i++) {
            ChangeListener content = (ChangeListener) list2.get(i);
            if (content instanceof PathContent) {
                this.contents.add((PathContent) content);
            }
        }
    }

    @Override
    public final void draw(Canvas canvas, Matrix matrix, int i, DrawingContext drawingContext) {
        if (!this.hidden) {
            IntAnimation colorAnim = this.colorAnimation;
            int mixColor = colorAnim.mixColor(colorAnim.colors.getStart(), colorAnim.getProgress());
            // The opacity animation yields 0 to 100, scaled here to 0 to 1.
            float opacity = ((Integer) this.opacityAnimation.getValue()).intValue() / 100.0f;
            // Keeps the mixed color's RGB and replaces its alpha with parent alpha times opacity.
            // For example, i = 255 and opacity 50 give (int)(127.5) = 127, which goes through
            // clampByte and is shifted into the top byte.
            int clampByte = (mixColor & 16777215) | (PathUtils2.clampByte((int) (i * opacity)) << 24);
            CompatPaint fillPaint = this.paint;
            fillPaint.setColor(clampByte);
            FloatAnimator filterAnim = this.colorFilterAnimation;
            if (filterAnim != null) {
                fillPaint.setColorFilter((ColorFilter) filterAnim.getValue());
            }
            KeyframeAnimation blurAnim = this.blurAnimation;
            if (blurAnim != null) {
                float floatValue = ((Float) blurAnim.getValue()).floatValue();
                BlurMaskFilter blurMaskFilter = null;
                // A zero radius removes any mask filter.
                if (floatValue == 0.0f) {
                    fillPaint.setMaskFilter(null);
                } else if (floatValue != this.lastBlurRadius) {
                    SessionCallback layer = this.callback;
                    if (layer.cachedBlurRadius == floatValue) {
                        blurMaskFilter = layer.cachedBlurFilter;
                    } else {
                        BlurMaskFilter blurMaskFilter2 = new BlurMaskFilter(floatValue / 2.0f, BlurMaskFilter.Blur.NORMAL);
                        layer.cachedBlurFilter = blurMaskFilter2;
                        layer.cachedBlurRadius = floatValue;
                        blurMaskFilter = blurMaskFilter2;
                    }
                    fillPaint.setMaskFilter(blurMaskFilter);
                }
                // Stored even when zero, so a later nonzero radius always differs and gets a
                // filter.
                this.lastBlurRadius = floatValue;
            }
            if (drawingContext != null) {
                // With a drawing context, alpha is applied from opacity scaled to 0 to 255 (50
                // gives 127); without one, the paint's shadow layer is cleared.
                drawingContext.applyAlpha((int) (opacity * 255.0f), fillPaint);
            } else {
                fillPaint.clearShadowLayer();
            }
            // The path is rebuilt on each draw from the children's current paths transformed by
            // matrix.
            this.path.reset();
            for (int i3 = 0; i3 < this.contents.size(); i3++) {
                this.path.addPath(((PathContent) this.contents.get(i3)).getPath(), matrix);
            }
            canvas.drawPath(this.path, fillPaint);
        }
    }

    @Override
    public final void resolveKeyPath(MatchNode node, int i, ArrayList list, MatchNode currentNode) {
        PathUtils2.appendMatch(node, i, list, currentNode, this);
    }

    @Override
    public final void computeBounds(RectF rectF, Matrix matrix, boolean z) {
        this.path.reset();
        for (int i = 0; i < this.contents.size(); i++) {
            this.path.addPath(((PathContent) this.contents.get(i)).getPath(), matrix);
        }
        this.path.computeBounds(rectF, false);
        // Grows the exact path bounds by 1 on every side; for example, (0, 0, 10, 10) becomes (-1,
        // -1, 11, 11).
        rectF.set(rectF.left - 1.0f, rectF.top - 1.0f, rectF.right + 1.0f, rectF.bottom + 1.0f);
    }

    @Override
    public final void addValueCallback(PropertyCallback valueCallback, Object property) {
        PointF origin = DrawingDefaults.origin;
        // Integer keys 1 and 4 select the color and the opacity animation
        if (property == Integer.valueOf(1)) {
            this.colorAnimation.setValueCallback(valueCallback);
            return;
        }
        if (property == Integer.valueOf(4)) {
            this.opacityAnimation.setValueCallback(valueCallback);
            return;
        }
        ColorFilter colorFilterKey = DrawingDefaults.emptyColorFilter;
        SessionCallback layer = this.callback;
        // A new color-filter animation replaces the old one, which is first removed from the layer
        // so the layer stops updating it.
        if (property == colorFilterKey) {
            FloatAnimator filterAnim = this.colorFilterAnimation;
            if (filterAnim != null) {
                layer.removeAnimation(filterAnim);
            }
            this.colorFilterAnimation = new FloatAnimator(valueCallback, null);
            this.colorFilterAnimation.addUpdateListener(this);
            layer.addAnimation(this.colorFilterAnimation);
            return;
        }
        if (property == DrawingDefaults.size17) {
            KeyframeAnimation blurAnim = this.blurAnimation;
            // An existing blur animation only gets the new callback; otherwise a new animation fed
            // only by the callback is created and registered on the layer.
            if (blurAnim != null) {
                blurAnim.setValueCallback(valueCallback);
                return;
            }
            this.blurAnimation = new FloatAnimator(valueCallback, null);
            this.blurAnimation.addUpdateListener(this);
            layer.addAnimation(this.blurAnimation);
        }
    }
}
