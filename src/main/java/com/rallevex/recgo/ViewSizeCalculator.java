/*
 * Layout manager for a month view's RecyclerView that asks for one full view size of extra layout
 * space on each side.
 */
package com.rallevex.recgo;

import androidx.recyclerview.widget.RecyclerView;

public final class ViewSizeCalculator extends LayoutManagerBase {

    public final MonthViewHolder owner;
    public final int orientation;

    public ViewSizeCalculator(
            MonthViewHolder monthViewHolder, int i, int i2) {
        super(i);
        this.owner = monthViewHolder;
        this.orientation = i2;
    }

    @Override
    public final void calculateExtraLayoutSpace(RecyclerView.State state, int[] iArr) {
        // Orientation 0 uses the width and any other value the height, for both the start and end
        // slots. For example, a list 1080 pixels wide lays out 1080 extra pixels at each end.
        if (this.orientation == 0) {
            iArr[0] = this.owner.recyclerView.getWidth();
            iArr[1] = this.owner.recyclerView.getWidth();
            return;
        }
        iArr[0] = this.owner.recyclerView.getHeight();
        iArr[1] = this.owner.recyclerView.getHeight();
    }
}
