/*
 * Keeps the item view's listener, cover provider and an ItemBinder built for this view.
 */
package com.rallevex.recgo;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class StickerViewHolder extends RecyclerView.ViewHolder {

	public final AdShowListener listener;
	public final ActionHandler2 stickerCoverProvider;

	public final ItemBinder itemBinder;

	public StickerViewHolder(View itemView,
					  AdShowListener listener,
					  ActionHandler2 getStickerCover) {
		super(itemView);
		this.listener = listener;
		this.stickerCoverProvider = getStickerCover;

		// The first argument is 2 dp converted to pixels using this item view.
		this.itemBinder = new ItemBinder(DensityUtils.viewDpToPx(2, itemView), 1);
	}

}
