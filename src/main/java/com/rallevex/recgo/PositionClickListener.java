/*
 * Click handler for one SysMediaAdapter row. It re-reads the holder's current position and then
 * takes one of two paths. A camera tile at slot 0 calls the config's first-item callback. Any
 * other row is stored as selectedPosition and passed to handleClick.
 */
package com.rallevex.recgo;

import android.view.View;

/**
 * The click on a grid row at position. Kind 2 is a row of the system album (SysMediaAdapter): the
 * camera tile in slot 0 opens the camera, any other row toggles its pick.
 */
public final class PositionClickListener implements View.OnClickListener {
    public final SysMediaAdapter adapter;
    public final int position;
    public final ItemViewHolder holder;
    public final int kind;

    public PositionClickListener(SysMediaAdapter adapter, int position, ItemViewHolder holder, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // The holder's live position is read at click time, so moves since binding count. A
        // negative value (NO_POSITION, -1, while the row is removed or laid out) ends the click.
        int position = holder.getAdapterPosition();
        if (position < 0) return;
        Object item = ((ItemWrapper) adapter.getCurrentList().get(position)).item;
        // All three checks must hold. A camera item outside slot 0, or a non-MediaItem at 0, is
        // handled as an ordinary pick.
        if (position == 0 && item instanceof MediaItem && ((MediaItem) item).mediaType == MediaType2.CAMERA) {
            adapter.config.onFirstItemClick.invoke();
            return;
        }
        adapter.selectedPosition = position;
        adapter.handleClick();
    }
}
