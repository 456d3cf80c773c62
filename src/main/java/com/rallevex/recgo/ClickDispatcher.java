package com.rallevex.recgo;

import android.view.View;

/**
 * Routes a row click to one of the holder's callback actions for the item captured at bind time.
 */
public final class ClickDispatcher implements View.OnClickListener {

    public final int mode;
    public final RecordViewHolder owner;
    public final ProjectItem item;

    public ClickDispatcher(RecordViewHolder recordViewHolder, ProjectItem item, int mode) {
        this.mode = mode;
        this.owner = recordViewHolder;
        this.item = item;
    }

    /** A media page grid's cell (PagedMediaAdapter): a click picks the item, or lets a picked one go. */
    public ClickDispatcher(PagedMediaAdapter adapter, int position, MediaViewHolder holder, int mode) {
        this.mode = mode;
        this.owner = null;
        this.item = null;
        this.mediaAdapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    public PagedMediaAdapter mediaAdapter;
    public int position;
    private MediaViewHolder holder;

    @Override
    public final void onClick(View v) {
        // Mode 0 (the row) uses the open action (ThemeColors.bgColor = ProjectMenuAction kind 1) and
        // every other mode (the option button) the more action (textColor, kind 0). A null action makes the
        // click do nothing.
        if (mediaAdapter != null) {
            int pos = holder != null ? holder.getAdapterPosition() : position;
            if (pos < 0) return;
            MediaItem2 media = (MediaItem2) mediaAdapter.peek(pos);
            if (media == null) return;
            ConfigHolder5 config = mediaAdapter.builder;
            boolean picked = ((Number) config.second.invoke(media)).intValue() > 0;
            (picked ? config.third : config.first).invoke(media, pos);
            media.selected = !picked;
            mediaAdapter.notifyItemChanged(pos);
            return;
        }
        switch (this.mode) {
            case 0:
                ProjectMenuAction firstAction = this.owner.callback.bgColor;
                if (firstAction != null) {
                    firstAction.invoke(this.item);
                    return;
                }
                return;
            default:
                ProjectMenuAction secondAction = this.owner.callback.textColor;
                if (secondAction != null) {
                    secondAction.invoke(this.item);
                    return;
                }
                return;
        }
    }
}
