/*
 * Binds Font items into RecyclerView rows and uses FontDiffCallback to compare list updates. Each
 * bound row shows a background only when its font is selected. It loads a cover image from the app
 * assets, or falls back to the font's default drawable. A clamped download progress view appears
 * only while the font needs downloading. Clicks go to an ItemClickAction built from this adapter
 * and the row position.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.rallevex.player.ui.panel.text.font.Font;
import com.rallevex.player.ui.widget.ProgressableImageView;

public final class FontAdapter extends ListAdapter {
    public final ActionHandler2 listener;
    /**
     * Position of the last bound row whose font was selected, or -1 before any such row; it
     * changes only when a selected row is bound.
     */
    public int selectedPosition;

    public FontAdapter(ActionHandler2 listener) {
        super(new FontDiffCallback());
        this.listener = listener;
        selectedPosition = -1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FontViewHolder holder = (FontViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        selectedPosition = ((Font) getItem(position)).getSelected() ? position : selectedPosition;
        Object item = this.getItem(position);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");
        Font font = (Font) item;

        // Rows that are not selected get a null background, which clears any background left on a
        // recycled holder by an earlier binding.
        holder.itemView.setBackground(font.getSelected() ? (GradientDrawable) holder.selectedBackground.getValue() : null);

        ImageView ivFontCover = (ImageView) holder.itemView.findViewById(R.id.iv_font_cover);
        if (font.getThumbnail().length() > 0) {
            Glide.with(ivFontCover).load("file:///android_asset/" + font.getThumbnail() + ".webp").into(ivFontCover);
        } else {
            ivFontCover.setImageResource(font.getDefaultThumbnail());
        }

        ProgressableImageView ivProgress = (ProgressableImageView) holder.itemView.findViewById(R.id.iv_progress);
        ivProgress.setVisibility(font.getShouldDownload() ? View.VISIBLE : View.GONE);
        // Progress is clamped to the range 0 to 1, so 1.4 draws as full and -0.2 as empty;
        // invalidate is needed because only a field changed.
        ivProgress.progress = Math.min(1f, Math.max(0f, font.getDownloadProgress()));
        ivProgress.invalidate();

        // The listener captures the position at bind time.
        holder.itemView.setOnClickListener(new ItemClickAction(this, position, 3));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_font, parent, false);
        Intrinsics.checkNotNull(view);
        return new FontViewHolder(view);
    }
}
