/*
 * A RecyclerView holder that builds the highlight drawable for its row lazily, sized with that
 * row's screen density.
 */
package com.rallevex.recgo;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of one font row (item_font); selectedBackground is the highlight the adapter puts behind
 * the selected font, built once per holder.
 */
public final class FontViewHolder extends RecyclerView.ViewHolder {
    public final LazyValue<GradientDrawable> selectedBackground;

    public FontViewHolder(View itemView) {
        super(itemView);
        // Nothing is allocated for a row that is never selected; the drawable is only built when
        // the adapter first asks for it.
        this.selectedBackground = new LazyValue<>(() -> {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(Color.parseColor("#33FFFFFF"));
            // The stroke width is cut to whole pixels, so 1 dp at density 1.5 gives a 1 px stroke;
            // the corner radius keeps its fraction.
            drawable.setStroke((int) DensityUtils.viewDpToPx(1, itemView), Color.parseColor("#FF4140"));
            drawable.setCornerRadius(DensityUtils.viewDpToPx(4, itemView));
            return drawable;
        });
    }
}
