/*
 * Builds and maintains a MaterialButton's background as a RippleDrawable. Its content is an inset
 * two-layer stack of ShapedDrawables, and its mask is a third ShapedDrawable. updateBackground
 * creates the whole structure from this helper's fields (shape, optional per-state shape and
 * corner spring, tint, stroke, ripple color, insets) and installs it on the button.
 * updateShapeAppearance and updateTint later push changed fields into the existing layers, which
 * they locate through getBackgroundLayer. updatePadding moves the top and bottom insets and shifts
 * the button's padding by the same amount.
 */
package com.rallevex.recgo;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import androidx.dynamicanimation.animation.SpringForce;

import com.google.android.material.button.MaterialButton;

public final class ButtonBackgroundHelper {
    public StateShapeAppearance shapeAppearanceOverride;
    public SpringForce spring;
    public RippleState rippleState;
    public final MaterialButton button;
    /**
     * Inset sizes passed to the InsetDrawable around the content layers. Only top and bottom are
     * changed, through updatePadding.
     */
    public int insetBottom;
    public int insetLeft;
    public int insetRight;
    public int insetTop;
    /**
     * When true, updatePadding stores the new insets but does not rebuild the background.
     */
    public boolean isInitialized;
    public boolean isLocked;
    public boolean hasRipple;
    public boolean shouldUpdateBackground;
    /**
     * If set, the under-layer stroke uses colorSurface resolved against the button; otherwise that
     * stroke color is 0, which is transparent.
     */
    public boolean useSurfaceColor;
    public ColorStateList rippleColor;
    public ColorStateList strokeColor;
    /**
     * An int width that is widened to float and written straight into each layer's stroke state.
     */
    public int strokeWidth;
    public ShapeAppearance shapeAppearance;
    public int strokeWidthInt;
    public ColorStateList tintList;
    public PorterDuff.Mode tintMode;
    /**
     * The ripple mask, kept in a field. The content layers are reached only through
     * rippleDrawable.
     */
    public ShapedDrawable backgroundLayer;
    public RippleDrawable rippleDrawable;
    /**
     * Applied to the main content layer after each rebuild.
     */
    public int ripplePosition;

    public ButtonBackgroundHelper(MaterialButton materialButton, ShapeAppearance shapeAppearance) {
        this.isLocked = false;
        this.isInitialized = false;
        this.shouldUpdateBackground = true;
        this.button = materialButton;
        this.shapeAppearance = shapeAppearance;
    }

    /**
     * Reaches into layer 0 of rippleDrawable, an InsetDrawable wrapping a LayerDrawable, and
     * returns one of its two shapes. It returns null before updateBackground has created the
     * ripple. The casts rely on the exact structure updateBackground builds.
     */
    public final ShapedDrawable getBackgroundLayer(boolean z) {
        RippleDrawable rippleDrawable = this.rippleDrawable;
        if (rippleDrawable == null || rippleDrawable.getNumberOfLayers() <= 0) {
            return null;
        }
        // false selects index 1, the main tinted and stroked shape; true selects index 0, the
        // surface-stroke under-layer.
        return (ShapedDrawable) ((LayerDrawable) ((InsetDrawable) this.rippleDrawable.getDrawable(0)).getDrawable()).getDrawable(!z ? 1 : 0);
    }

    public final void updatePadding(int i, int i2) {
        MaterialButton materialButton = this.button;
        int paddingStart = materialButton.getPaddingStart();
        int paddingTop = materialButton.getPaddingTop();
        int paddingEnd = materialButton.getPaddingEnd();
        int paddingBottom = materialButton.getPaddingBottom();
        // The old insets are read before they are overwritten because the padding arithmetic needs
        // the difference. For example, top padding 20 with insetTop moving from 6 to 10 becomes 20
        // + 10 - 6 = 24.
        int i3 = this.insetTop;
        int i4 = this.insetBottom;
        this.insetBottom = i2;
        this.insetTop = i;
        if (!this.isInitialized) {
            updateBackground();
        }
        materialButton.setPaddingRelative(paddingStart, (paddingTop + i) - i3, paddingEnd, (paddingBottom + i2) - i4);
    }

    public final void updateBackground() {
        // Main content layer: shape, optional state shape and spring, tint and tint mode, and the
        // configured stroke.
        ShapedDrawable shapedDrawable = new ShapedDrawable(this.shapeAppearance);
        StateShapeAppearance stateShapeAppearance = this.shapeAppearanceOverride;
        if (stateShapeAppearance != null) {
            shapedDrawable.setStateShapeAppearance(stateShapeAppearance);
        }
        SpringForce springForce = this.spring;
        if (springForce != null) {
            shapedDrawable.setCornerSpringForce(springForce);
        }
        RippleState state = this.rippleState;
        if (state != null) {
            shapedDrawable.rippleState = state;
        }
        MaterialButton materialButton = this.button;
        shapedDrawable.initializeElevationOverlay(materialButton.getContext());
        shapedDrawable.setTintList(this.tintList);
        PorterDuff.Mode mode = this.tintMode;
        if (mode != null) {
            shapedDrawable.setTintMode(mode);
        }
        float f = this.strokeWidth;
        ColorStateList colorStateList = this.strokeColor;
        // The width is written directly into the drawable's state, so invalidateSelf is needed for
        // it to redraw.
        shapedDrawable.state.strokeWidth = f;
        shapedDrawable.invalidateSelf();
        shapedDrawable.setStrokeColor(colorStateList);
        // Under-layer: fill tint 0 (transparent) with a stroke of the same width, colored
        // colorSurface or 0 according to useSurfaceColor.
        ShapedDrawable shapedDrawable2 = new ShapedDrawable(this.shapeAppearance);
        StateShapeAppearance stateShapeAppearance2 = this.shapeAppearanceOverride;
        if (stateShapeAppearance2 != null) {
            shapedDrawable2.setStateShapeAppearance(stateShapeAppearance2);
        }
        SpringForce springForce2 = this.spring;
        if (springForce2 != null) {
            shapedDrawable2.setCornerSpringForce(springForce2);
        }
        shapedDrawable2.setTint(0);
        float f2 = this.strokeWidth;
        int surfaceColor = this.useSurfaceColor ? ColorAttrs.resolveColor(R.attr.colorSurface, materialButton) : 0;
        shapedDrawable2.state.strokeWidth = f2;
        shapedDrawable2.invalidateSelf();
        shapedDrawable2.setStrokeColor(ColorStateList.valueOf(surfaceColor));
        // Mask layer tinted -1, opaque white, so the ripple is clipped to the button's shape.
        this.backgroundLayer = new ShapedDrawable(this.shapeAppearance);
        StateShapeAppearance stateShapeAppearance3 = this.shapeAppearanceOverride;
        if (stateShapeAppearance3 != null) {
            this.backgroundLayer.setStateShapeAppearance(stateShapeAppearance3);
        }
        SpringForce springForce3 = this.spring;
        if (springForce3 != null) {
            this.backgroundLayer.setCornerSpringForce(springForce3);
        }
        this.backgroundLayer.setTint(-1);
        ColorStateList rippleColors = RippleColors.toRippleColorList(this.rippleColor);
        // This order fixes the indexes getBackgroundLayer relies on: the surface-stroke layer is 0
        // and the main layer is 1.
        Drawable[] drawableArr = {shapedDrawable2, shapedDrawable};
        LayerDrawable layerDrawable = new LayerDrawable(drawableArr);
        int i = this.insetLeft;
        int i2 = this.insetTop;
        int i3 = this.insetRight;
        int i4 = this.insetBottom;
        InsetDrawable insetDrawable = new InsetDrawable((Drawable) layerDrawable, i, i2, i3, i4);
        ShapedDrawable shapedDrawable3 = this.backgroundLayer;
        this.rippleDrawable = new RippleDrawable(rippleColors, insetDrawable, shapedDrawable3);
        materialButton.setInternalBackground(this.rippleDrawable);
        // Reads the just-installed main layer back to apply ripplePosition and the button's
        // current drawable state, so the new layer matches the button's present state.
        ShapedDrawable backgroundLayer = getBackgroundLayer(false);
        if (backgroundLayer != null) {
            backgroundLayer.setRipplePosition(this.ripplePosition);
            backgroundLayer.setState(materialButton.getDrawableState());
        }
    }

    /**
     * Pushes the current shape and spring into the existing layers without rebuilding them. For
     * each content layer, the per-state override replaces the plain shapeAppearance when present.
     * The mask always gets the plain shape first, then the override if any.
     */
    public final void updateShapeAppearance() {
        ShapeAppearanceTarget target;
        ShapeAppearanceTarget target2;
        ShapedDrawable backgroundLayer = getBackgroundLayer(false);
        if (backgroundLayer != null) {
            StateShapeAppearance stateShapeAppearance = this.shapeAppearanceOverride;
            if (stateShapeAppearance != null) {
                backgroundLayer.setStateShapeAppearance(stateShapeAppearance);
            } else {
                backgroundLayer.setShapeAppearanceModel(this.shapeAppearance);
            }
            SpringForce springForce = this.spring;
            if (springForce != null) {
                backgroundLayer.setCornerSpringForce(springForce);
            }
        }
        ShapedDrawable backgroundLayer2 = getBackgroundLayer(true);
        if (backgroundLayer2 != null) {
            StateShapeAppearance stateShapeAppearance2 = this.shapeAppearanceOverride;
            if (stateShapeAppearance2 != null) {
                backgroundLayer2.setStateShapeAppearance(stateShapeAppearance2);
            } else {
                backgroundLayer2.setShapeAppearanceModel(this.shapeAppearance);
            }
            SpringForce springForce2 = this.spring;
            if (springForce2 != null) {
                backgroundLayer2.setCornerSpringForce(springForce2);
            }
        }
        RippleDrawable rippleDrawable = this.rippleDrawable;
        // The mask is found by layer count. With more than two layers it is index 2, otherwise
        // index 1. With one layer or none, nothing is updated. The ripple built by
        // updateBackground has two layers (content and mask), so index 1 is used.
        if (rippleDrawable == null || rippleDrawable.getNumberOfLayers() <= 1) {
            target = null;
        } else {
            if (this.rippleDrawable.getNumberOfLayers() > 2) {
                target2 = (ShapeAppearanceTarget) this.rippleDrawable.getDrawable(2);
            } else {
                target2 = (ShapeAppearanceTarget) this.rippleDrawable.getDrawable(1);
            }
            target = target2;
        }
        if (target != null) {
            target.setShapeAppearanceModel(this.shapeAppearance);
            // The per-state shape and spring can only be applied when the mask is a
            // ShapedDrawable; other targets get just the plain shape.
            if (target instanceof ShapedDrawable) {
                StateShapeAppearance stateShapeAppearance3 = this.shapeAppearanceOverride;
                if (stateShapeAppearance3 != null) {
                    ((ShapedDrawable) target).setStateShapeAppearance(stateShapeAppearance3);
                }
                SpringForce springForce3 = this.spring;
                if (springForce3 != null) {
                    ((ShapedDrawable) target).setCornerSpringForce(springForce3);
                }
            }
        }
    }

    /**
     * Refreshes stroke width and stroke colors on the existing content layers, using the same
     * values updateBackground uses. The under-layer is touched only when the main layer exists.
     */
    public final void updateTint() {
        // Stays 0 (transparent) unless useSurfaceColor is set.
        int i = 0;
        ShapedDrawable backgroundLayer = getBackgroundLayer(false);
        ShapedDrawable backgroundLayer2 = getBackgroundLayer(true);
        if (backgroundLayer != null) {
            float f = this.strokeWidth;
            ColorStateList colorStateList = this.strokeColor;
            backgroundLayer.state.strokeWidth = f;
            backgroundLayer.invalidateSelf();
            backgroundLayer.setStrokeColor(colorStateList);
            if (backgroundLayer2 != null) {
                float f2 = this.strokeWidth;
                if (this.useSurfaceColor) {
                    i = ColorAttrs.resolveColor(R.attr.colorSurface, this.button);
                }
                backgroundLayer2.state.strokeWidth = f2;
                backgroundLayer2.invalidateSelf();
                backgroundLayer2.setStrokeColor(ColorStateList.valueOf(i));
            }
        }
    }
}
