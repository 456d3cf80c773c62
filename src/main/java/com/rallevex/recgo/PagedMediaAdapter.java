/*
 * Paging adapter that shows MediaItem2 entries in item_media rows. The constructor runs the given
 * ThumbnailProvider against a fresh ConfigHolder5 and keeps the result. Each created view holder
 * gets that config's second provider and the selectable flag. Binding fills a row only when its
 * item is loaded, but always installs a click listener for that position.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.RecyclerView;

public final class PagedMediaAdapter extends PagingDataAdapter {
    public final ConfigHolder5 builder;
    public final boolean selectable;

    public PagedMediaAdapter(boolean z, ThumbnailProvider thumbnailProvider) {
        super(new MediaDiffCallback());
        this.selectable = z;
        ConfigHolder5 config = new ConfigHolder5();
        // The provider fills the config in place before it is stored.
        thumbnailProvider.invoke(config);
        this.builder = config;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        MediaViewHolder viewHolder2 = (MediaViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(viewHolder2, "holder");
        MediaItem2 mediaItem2 = (MediaItem2) getItem(i);
        // getItem returns null for positions whose page is not loaded yet. Such rows are not
        // rebound, but they still get a new click listener below.
        if (mediaItem2 != null) {
            getItemCount();
            viewHolder2.bindItem(mediaItem2, i);
        }
        // The listener captures the bound position i, so rebinding is what keeps it current.
        viewHolder2.itemView.setOnClickListener(new ClickDispatcher(this, i, viewHolder2, 1));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_media, viewGroup, false);
        ThumbnailProvider thumbnailProvider = this.builder.second;
        Intrinsics.checkNotNull(inflate);
        return new MediaViewHolder(this.selectable, thumbnailProvider, inflate);
    }
}
