/*
 * Holds mutable preview settings for one container: item and overlay lists, a cache carrying
 * background parameters, scale, fit mode and orientation. reset() empties both lists, zeroes the
 * scale and restores the fit mode and orientation to the constructor's values. It also clears the
 * background image and blur flag in place on the same cache object.
 */
package com.rallevex.recgo;

import java.util.ArrayList;

public final class PreviewState {
    public final ComponentContainer surface;
    public final ArrayList items;
    public final ArrayList overlays;
    public final Cache holder;
    public float scale;
    public FitMode fitMode;
    public StrokeParams orientation;

    public PreviewState(ComponentContainer viewGroup) {
        this.surface = viewGroup;
        this.items = new ArrayList();
        this.overlays = new ArrayList();
        this.holder = new Cache(FramebufferTexture.DEFAULT, new BackgroundParams(6));
        this.fitMode = FitMode.FITCENTER;
        this.orientation = StrokeParams.ZERO;
    }

    public final void reset() {
        this.items.clear();
        this.overlays.clear();
        // The cast relies on the cache's param still being the BackgroundParams the constructor
        // put there.
        BackgroundParams holderValue = (BackgroundParams) this.holder.param;
        // -1 marks no background image.
        holderValue.backgroundImageTextureID = -1;
        holderValue.backgroundBlurable = false;
        this.scale = 0.0F;
        this.fitMode = FitMode.FITCENTER;
        this.orientation = StrokeParams.ZERO;
    }
}
