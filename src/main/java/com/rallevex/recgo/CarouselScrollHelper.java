/*
 * Adapts a CarouselLayoutManager to InsetsBase, built with argument 1. Start and end come straight
 * from the layout manager's Î field and ä() method. Bottom inset and padding are always 0, and the
 * top inset is Í minus å().
 */
package com.rallevex.recgo;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselScrollHelper extends InsetsBase {
    public final CarouselLayoutManager layoutManager;

    public CarouselScrollHelper(CarouselLayoutManager layoutManager) {
        super(1);
        this.layoutManager = layoutManager;
    }

    @Override
    public final int getBottomInset() {
        return 0;
    }

    @Override
    public final int getEnd() {
        return this.layoutManager.ä();
    }

    @Override
    public final int getPadding() {
        return 0;
    }

    @Override
    public final int getStart() {
        return this.layoutManager.Î;
    }

    @Override
    public final int getTopInset() {
        RecyclerView.LayoutManager carouselLayoutManager = this.layoutManager;
        return carouselLayoutManager.Í - carouselLayoutManager.å();
    }
}
