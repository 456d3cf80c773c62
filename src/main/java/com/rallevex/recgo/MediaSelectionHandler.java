/*
 * Two-argument callback on a SelectionViewModel's clip list that adds or removes a media item,
 * depending on mode. Adding (mode 0) must keep three ClipListViewModel structures in step: clips,
 * indexByMedia and positions. Any other mode hands the item to removeMedia.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public final class MediaSelectionHandler implements Function2
{
    public final int mode;
    public final SelectionViewModel viewModel;
    
    public MediaSelectionHandler(final SelectionViewModel viewModel, final int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final int n = this.mode;
        switch (n) {
            default: {
                final MediaItem2 mediaItem2 = (MediaItem2)o;
                ((Integer)o2).intValue();
                Intrinsics.checkNotNullParameter(mediaItem2, "media");
                ((ClipListViewModel)this.viewModel.clipList.getValue()).removeMedia(mediaItem2);
                break;
            }
            case 0: {
                final MediaItem2 mediaItem3 = (MediaItem2)o;
                final int n2 = ((Integer)o2).intValue();
                Intrinsics.checkNotNullParameter(mediaItem3, "media");
                final ClipListViewModel clipListViewModel = (ClipListViewModel)this.viewModel.clipList.getValue();
                final int currentIndex = this.viewModel.currentIndex();
                final ArrayList positions = clipListViewModel.positions;
                final LiveData clips = clipListViewModel.clips;
                final HashMap indexByMedia = clipListViewModel.indexByMedia;
                // An item already in indexByMedia throws an IllegalStateException, so each item is
                // selected at most once.
                if (indexByMedia.get(mediaItem3) != null) {
                    throw new IllegalStateException("\u91cd\u590d\u9009\u4e2d");
                }
                final Object current = clips.getValue();
                Intrinsics.checkNotNull(current);
                // clips and positions must hold one entry per selection. If their sizes differ,
                // the add stops before anything changes.
                if (((List)current).size() != positions.size()) {
                    throw new IllegalStateException("\u5df2\u9009\u6570\u76ee\u4e0d\u5339\u914d");
                }
                final Object current2 = clips.getValue();
                Intrinsics.checkNotNull(current2);
                // The new item's index is the old clip count. For example, it is 2 when two clips
                // are already selected.
                indexByMedia.put(mediaItem3, ((List)current2).size());
                final Object current3 = clips.getValue();
                Intrinsics.checkNotNull(current3);
                // A fresh list is built and set instead of changing the held one, so LiveData
                // publishes a new value. setValue must run on the main thread.
                final ArrayList updated = new ArrayList((Collection)current3);
                updated.add(mediaItem3);
                ((androidx.lifecycle.MutableLiveData) clips).setValue(updated);
                // The first value is one-based: after two earlier records the new one gets 3. It
                // is paired with the passed int and the current index.
                positions.add(new SelectionRecord(positions.size() + 1, n2, currentIndex));
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
