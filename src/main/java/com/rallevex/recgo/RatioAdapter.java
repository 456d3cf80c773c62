/*
 * Binds RatioItem entries into ratio buttons, with a different tint for selected items. It
 * remembers the last selected position it has bound and sets a click listener on each row. Items
 * are diffed by DiffItemCallback.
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

public final class RatioAdapter extends ListAdapter {
    public final LambdaDispatcher listener;
    /**
     * Holds -1 until a selected item is bound; after that it holds the position of the most
     * recently bound selected item.
     */
    public int selectedPosition;
    public final int layoutRes;

    public RatioAdapter(LambdaDispatcher listener) {
        super(new DiffItemCallback());
        this.layoutRes = R.layout.image_edit_item_ratio;
        this.listener = listener;
        this.selectedPosition = -1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Object object = this.getItem(i);
        Intrinsics.checkNotNullExpressionValue(object, "getItem(...)");
        RatioItem ratioItem = (RatioItem) object;
        MaterialButton materialButton = (MaterialButton) holder.itemView.findViewById(R.id.btn_ratio);
        materialButton.setIconResource(ratioItem.iconRes);
        // Selected items get the first color and all other items get the second.
        materialButton.setBackgroundTintList(ColorStateList
                .valueOf(Color.parseColor(ratioItem.selected ? "#FF4140" : "#1F1F1F")));
        ((TextView) holder.itemView.findViewById(R.id.tv_ratio)).setText(ratioItem.label);
        // Binding an unselected item leaves the value unchanged, so it moves only when a selected
        // row is bound.
        this.selectedPosition = ((RatioItem) this.getItem(i)).selected ? i : this.selectedPosition;
        // The listener receives this adapter and the position at bind time.
        ViewUtils.setClickListener(holder.itemView, new ItemSelectClickListener(this, i));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView adds the item view itself; the parent still
        // supplies the layout params.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(this.layoutRes,
                viewGroup, false);
        Intrinsics.checkNotNull(view);
        return new RatioViewHolder(view);
    }
}
