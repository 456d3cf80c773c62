/*
 * A listener is built per row and per button with the row holder, its record and a kind. invoke
 * looks up the callback on every click, so it uses whatever TrackSet the holder has at click time.
 */
package com.rallevex.recgo;

/**
 * A record row's button (RecordItemHolder): kind 0 play, 1 clip, 2 more; each hands the row's
 * record to the matching callback of the list's TrackSet.
 */
public final class RecordActionListener implements ValueCallback3 {
    public final RecordItemHolder holder;
    public final MenuItem2 record;
    public final int kind;

    public RecordActionListener(RecordItemHolder holder, MenuItem2 record, int kind) {
        this.holder = holder;
        this.record = record;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object view) {
        TrackSet callbacks = holder.callback;
        AdapterCallback callback;
        switch (kind) {
            case 0:
                callback = callbacks.onItemClick;
                break;
            case 1:
                callback = callbacks.onEditClick;
                break;
            // Any kind other than 0 or 1 falls here, not just 2.
            default:
                callback = callbacks.onMoreClick;
                break;
        }
        if (callback != null) {
            callback.invoke(record);
        }
        return Unit.INSTANCE;
    }
}
