/*
 * RecyclerView list adapter for filter thumbnails, where a FilterDiffCallback decides which rows
 * change and each row is inflated from item_filter. Binding loads the cover with Glide, sets the
 * name, and paints a rounded background whose color depends on the filter's selected flag. It also
 * attaches a click action that captures this adapter and the row position.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.rallevex.player.ui.panel.filter.Filter;

public final class FilterAdapter extends ListAdapter {
    public final LambdaDispatcher clickHandler;
    public int selectedPosition;

    public FilterAdapter(LambdaDispatcher clickHandler) {
        super(new FilterDiffCallback());
        this.clickHandler = clickHandler;
        this.selectedPosition = -1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter, parent, false);
        return new FilterViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FilterViewHolder holder = (FilterViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        Filter filter = (Filter) getItem(position);
        Intrinsics.checkNotNullExpressionValue(filter, "getItem(...)");

        ImageView showImageView = holder.itemView.findViewById(R.id.iv_filter_cover);
        Glide.with(holder.itemView).load(filter.getCoverPath()).into(showImageView);

        TextView textView = holder.itemView.findViewById(R.id.tv_filter_name);
        textView.setText(filter.getName());

        // Selected filters get #FF4140 and the rest #242424; a fresh GradientDrawable per bind
        // keeps rows from sharing one mutable background.
        int backgroundColor = Color.parseColor(filter.getSelected() ? "#FF4140" : "#242424");
        View itemView = holder.itemView;
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(backgroundColor);

        View rootView = holder.itemView;
        Intrinsics.checkNotNullExpressionValue(rootView, "itemView");
        // The corner radius is 6 dp, converted to pixels against this row's view.
        float cornerRadiusPx = DensityUtils.viewDpToPx(6, rootView);
        gradientDrawable.setCornerRadius(cornerRadiusPx);

        itemView.setBackground(gradientDrawable);

        // Only a selected item updates this field; binding an unselected one keeps the old value,
        // so it holds the position of the last selected item bound, or -1 if none has been.
        this.selectedPosition = ((Filter) getItem(position)).getSelected() ? position : this.selectedPosition;
        // The position is fixed at bind time, so the action sees the index this row had when it
        // was last bound.
        holder.itemView.setOnClickListener(new ItemClickAction(this, position, 2));
    }
}
