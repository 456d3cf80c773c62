/*
 * Builds a new rounded-rectangle drawable on each call, filled with a fixed red, with its corner
 * size taken from the density of the holder's item view.
 */
package com.rallevex.recgo;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import androidx.recyclerview.widget.RecyclerView;

/** Background of a record's "new" tag: a red rounded rectangle (RecordItemHolder, kind 23). */
public final class TagBackgroundFactory implements Provider3 {
    public final int kind;
    public final RecyclerView.ViewHolder holder;

    public TagBackgroundFactory(int kind, RecyclerView.ViewHolder holder) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        float density = this.holder.itemView.getResources().getDisplayMetrics().density;
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor("#FF3B30"));
        // Corner radius is 4dp in pixels: density 3 gives 12px, density 1.5 gives 6px.
        drawable.setCornerRadius(4 * density);
        return drawable;
    }
}
