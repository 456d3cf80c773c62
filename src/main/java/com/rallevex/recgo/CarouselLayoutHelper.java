/*
 * Feeds an InsetsBase from a CarouselLayoutManager, reading each value from the manager on every
 * call. The end value is a constant 0.
 */
package com.rallevex.recgo;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselLayoutHelper extends InsetsBase {

    public final CarouselLayoutManager manager;

    public CarouselLayoutHelper(CarouselLayoutManager manager) {
        super(0);
        this.manager = manager;
    }

    @Override
    public final int getStart() {
        return manager.Î - manager.ã();
    }

    @Override
    public final int getEnd() {
        return 0;
    }

    @Override
    public final int getTopInset() {
        return manager.Í;
    }

    @Override
    public final int getBottomInset() {
        // Returns Í only when B() is true, otherwise 0.
        return manager.B() ? manager.Í : 0;
    }

    @Override
    public final int getPadding() {
        return manager.æ();
    }
}
