/*
 * Binds a list of aspect-ratio items into rows, each an icon button plus a title, with ListAdapter
 * diffing done through AspectRatioItemCallback. Selected items get a red button tint and the rest
 * a dark grey one. Binding a selected item records its position in selectedPosition. Each row's
 * click goes to an ItemClickAction built from the adapter and the row position.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public final class AspectRatioAdapter
extends ListAdapter {
    public final LambdaDispatcher listener;
    public int selectedPosition;

    public AspectRatioAdapter(LambdaDispatcher uc) {
        super(new AspectRatioItemCallback());
        this.listener = uc;
        // -1 means no selected row has been bound yet.
        this.selectedPosition = -1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int n) {
        RecyclerView.ViewHolder viewHolder = (SimpleViewHolder) holder;
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        Object object = this.getItem(n);
        Intrinsics.checkNotNullExpressionValue(object, "getItem(...)");
        AspectRatioItem aspectRatioItem = (AspectRatioItem) object;
        MaterialButton button = (MaterialButton) viewHolder.itemView.findViewById(R.id.btn_ratio);
        button.setIconResource(aspectRatioItem.aspectRatioDrawableRes);
        int n2 = aspectRatioItem.selected ? Color.parseColor("#FF4140") : Color.parseColor("#1F1F1F");
        button.setBackgroundTintList(ColorStateList.valueOf(n2));
        ((TextView) viewHolder.itemView.findViewById(R.id.tv_ratio)).setText(aspectRatioItem.aspectRatioTitleRes);
        // Only binding a selected row changes the field, and binding an unselected row keeps the
        // old value. The field therefore holds the last selected row bound, which need not be the
        // only selected one.
        int n3 = ((AspectRatioItem) this.getItem(n)).selected ? n : this.selectedPosition;
        this.selectedPosition = n3;
        viewHolder.itemView.setOnClickListener(new ItemClickAction(this, n, 1));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int n) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_aspect_ratio, viewGroup, false);
        Intrinsics.checkNotNull(view);
        return new SimpleViewHolder(view);
    }
}
