/*
 * Fills one sticker grid row from an item's state. bind first loads or clears the image. It then
 * derives a downloading flag from the item's progress, and that flag drives both the progress bar
 * and, in mode 1, the download badge. Selection comes last and sets the row's selected state and
 * background. The binder keeps no per-row state, so every call sets every view.
 */
package com.rallevex.recgo;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * Binds one sticker (ItemState) into its grid row (StickerViewHolder): the sticker image with
 * rounded corners of cornerRadius px, the download progress while a download runs, and the
 * selection. In mode 1 a download badge marks stickers that are not on the device yet.
 */
public final class ItemBinder {
    /**
     * Converted to whole pixels at bind time and raised to at least 1.
     */
    public final float cornerRadius;
    /**
     * Only 1 enables the download badge; any other value keeps it hidden.
     */
    public final int mode;

    public ItemBinder(float cornerRadius, int mode) {
        this.cornerRadius = cornerRadius;
        this.mode = mode;
    }

    /** path is the sticker's local file, or "" while it is missing or still downloading. */
    public final void bind(StickerViewHolder holder, ItemState item, String path, boolean selected) {
        View itemView = holder.itemView;
        ImageView image = itemView.findViewById(R.id.iv_cover);
        if (path.length() == 0) {
            // Clearing the drawable keeps a reused row from showing the sticker it held before.
            image.setImageDrawable(null);
        } else {
            // Glide's RoundedCorners needs a positive radius: a cornerRadius of 0.6 truncates to
            // 0, and Math.max lifts it to 1.
            Glide.with(image).load(path).transform(new RoundedCorners(Math.max(1, (int) this.cornerRadius))).into(image);
        }
        // 0.001 marks a download that has started before any real progress arrives.
        boolean downloading = item.downloadProgress > 0f && item.downloadProgress < 1f;
        ProgressBar progress = itemView.findViewById(R.id.progress_bar);
        progress.setVisibility(downloading ? View.VISIBLE : View.GONE);
        // Progress runs from 0 to 1 and the bar from 0 to 100: 0.35 shows 35, and the 0.001 start
        // marker shows 0 with the bar already visible.
        progress.setProgress((int) (item.downloadProgress * 100));
        View badge = itemView.findViewById(R.id.iv_download);
        // The badge appears only when nothing is on disk and no download runs, so a row never
        // shows the badge and the bar together.
        badge.setVisibility(this.mode == 1 && path.length() == 0 && !downloading ? View.VISIBLE : View.GONE);
        itemView.setSelected(selected);
        itemView.setBackgroundColor(selected ? 0xFF3D5AFE : Color.TRANSPARENT);
    }
}
