/*
 * Kind 0 fills a ConfigHolder5 with two MediaSelectionHandlers and a kind-1 ThumbnailProvider.
 * Kind 1 looks up a media item in the current ClipListViewModel's index map.
 */
package com.rallevex.recgo;

/**
 * The selection parts of a media page's grid (PagedMediaAdapter, MediaViewHolder), by kind:
 * 0 fills the adapter's ConfigHolder5 (pick, order number, let go); 1 gives a media item's order
 * number among the picked clips of the activity's ClipListViewModel (1-based, 0 when not picked).
 */
public final class ThumbnailProvider implements ValueCallback3 {
    public final SelectionViewModel page;
    public final int kind;

    public ThumbnailProvider(SelectionViewModel page, int kind) {
        this.page = page;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        if (kind == 0) {
            ConfigHolder5 config = (ConfigHolder5) obj;
            config.first = new MediaSelectionHandler(page, 0);
            config.second = new ThumbnailProvider(page, 1);
            config.third = new MediaSelectionHandler(page, 1);
            return kotlin.Unit.INSTANCE;
        }
        // clipList's value is cast with no null check, so it must be set before kind 1 runs.
        Object index = ((ClipListViewModel) page.clipList.getValue()).indexByMedia.get(obj);
        // The stored index is 0-based and is shifted to an order number: index 2 shows as 3, and
        // an item that is not picked gives 0.
        return index == null ? 0 : ((Integer) index) + 1;
    }
}
