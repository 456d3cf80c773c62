/*
 * Only kind 4 acts, and any other kind ignores the click. The selection flag lives on the
 * MenuItem2 itself, so it survives rebinding. The adapter redraws only the one position.
 */
package com.rallevex.recgo;

import android.view.View;

/**
 * A record row's click while the list is in edit mode (kind 4): flips the row's selection,
 * reports it through the adapter's onSelect or onDeselect callback and redraws the row.
 */
public final class RecordClickListener implements View.OnClickListener {
    public final MenuItem2 item;
    public final MyRecordAdapter adapter;
    public final int position;
    public final int kind;

    public RecordClickListener(MenuItem2 item, MyRecordAdapter adapter, int position, int kind) {
        this.item = item;
        this.adapter = adapter;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind != 4) {
            return;
        }
        item.selected = !item.selected;
        TrackSet config = adapter.getConfig();
        // The flag is flipped first, so a row that has just become selected reports onSelect.
        AdapterCallback callback = item.selected ? config.onSelect : config.onDeselect;
        if (callback != null) {
            callback.invoke(item);
        }
        adapter.notifyItemChanged(position);
    }
}
