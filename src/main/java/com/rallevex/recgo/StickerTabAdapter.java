/*
 * Shows sticker categories in a RecyclerView list, with StickerDiffCallback computing item
 * changes. At bind time each row asks its holder's path provider, a UiCallbacks built with this
 * adapter, for the cover path at the row's adapter position. An empty path clears the image; any
 * other path is loaded with Glide. A click listener built from this adapter and the holder is
 * attached on every bind. selectedPosition starts at 0.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.ListAdapter;

import com.rallevex.player.ui.panel.sticker.StickerType;

import org.jetbrains.annotations.NotNull;

/**
 * 贴纸分类适配器
 */
public final class StickerTabAdapter extends ListAdapter<StickerType, ItemHolder> {

    @NotNull
    public final SwitchFunction2 itemClickListener;

    @NotNull
    public final AdShowListener imageLoader;

    public StickerTabAdapter(@NotNull SwitchFunction2  itemClickListener, @NotNull AdShowListener imageLoader) {
        super(new StickerDiffCallback());
        this.itemClickListener = itemClickListener;
        this.imageLoader = imageLoader;
    }

    public int selectedPosition = 0;

    /** The category at a position, for the path provider (UiCallbacks kind 4) outside this adapter. */
    @Override
    public final StickerType getItem(int position) {
        return super.getItem(position);
    }


    @Override
    public final void onBindViewHolder(@NotNull ItemHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        StickerType item = getItem(position);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");
        StickerType category = (StickerType) item;
        // Uses the holder's absolute adapter position rather than the position parameter; the
        // provider must return a non-null String, or the length check throws.
        String path = (String) holder.pathProvider.invoke(holder.getAbsoluteAdapterPosition());
        AppCompatImageView ivCover = (AppCompatImageView) holder.itemView.findViewById(R.id.iv_cover);
        // Clearing the image for an empty path stops a recycled row from keeping the previous
        // cover.
        if (path.length() == 0) {
            ivCover.setImageIcon(null);
        } else {
            // Glide's request is tied to the image view; IntValueHolder(1) is passed as the
            // request listener.
            com.bumptech.glide.Glide.with(ivCover).load(path).listener(new com.rallevex.recgo.IntValueHolder(1)).into(ivCover);
        }
        // A new listener is set on each bind, replacing the one left from the row's previous item.
        holder.itemView.setOnClickListener(new com.rallevex.recgo.ClickListenerDispatcher(this, 7, holder));
    }

    @NotNull
    @Override
    public final ItemHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sticker_tab, parent, false);
        Intrinsics.checkNotNull(inflate);
        // Kind 4 with this adapter builds the path provider that the holder keeps.
        com.rallevex.recgo.UiCallbacks pathProvider = new com.rallevex.recgo.UiCallbacks(4, this);
        return new ItemHolder(inflate, pathProvider);
    }
}
