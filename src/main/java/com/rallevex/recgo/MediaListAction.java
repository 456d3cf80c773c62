/*
 * Handles album item callbacks from a MediaFragment according to type. Type 0 adds the media item
 * to the view model's selection, and type 1 removes it. Any other type passes the current
 * selection plus the item to a DispatchingFunction. The selection lives in three view-model
 * structures that must stay aligned: the selected-list LiveData, a map from item id to its
 * position in that list, and a list of SelectionEntry values holding each pick's order and the
 * second argument's int value. Adding and removing each set a new list copy and end with
 * refreshHasSelection.
 */
package com.rallevex.recgo;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.MutableLiveData;

import com.rallevex.media.AlbumViewModel;
import com.rallevex.media.MediaFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class MediaListAction implements Function2 {
    public final int type;
    public final MediaFragment fragment;

    public MediaListAction(MediaFragment mediaFragment, int type) {
        this.type = type;
        fragment = mediaFragment;
    }

    @Override
    public final Object invoke(Object itemArg, Object countArg) {
        int action = type;
        if (action == 0) {
            MediaItem mediaItem = (MediaItem) itemArg;
            int intValue = ((Number) countArg).intValue();
            Intrinsics.checkNotNullParameter(mediaItem, "media");
            MediaFragment mediaFragment = fragment;
            AlbumViewModel viewModel = mediaFragment.getViewModel();
            List<SelectionEntry> ranges = viewModel.getSelectionEntries();
            MutableLiveData<List<MediaItem>> selectedLiveData = viewModel.getSelectList();
            Map<Long, Integer> indexes = viewModel.getSelectionIndexes();
            Long id = mediaItem.id;
            Object existingIndex = indexes.get(id);
            // Selecting an id already in the map throws IllegalStateException, and so does a
            // selected list whose size differs from the entry list.
            if (existingIndex == null) {
                Object selected = selectedLiveData.getValue();
                Intrinsics.checkNotNull(selected);
                if (((List) selected).size() != ranges.size()) {
                    throw new IllegalStateException("已选数目不匹配");
                }
                Object selectedForIndex = selectedLiveData.getValue();
                Intrinsics.checkNotNull(selectedForIndex);
                // The new item's position is the current list size, so with two items selected it
                // gets index 2 and, below, an entry with order 3.
                indexes.put(id, ((List) selectedForIndex).size());
                Object selectedToCopy = selectedLiveData.getValue();
                Intrinsics.checkNotNull(selectedToCopy);
                // The list is copied, extended and set back; a null list value makes checkNotNull
                // throw first.
                ArrayList<MediaItem> copyOf = new ArrayList((Collection) selectedToCopy);
                copyOf.add(mediaItem);
                selectedLiveData.setValue(copyOf);
                ranges.add(new SelectionEntry((ranges.size() + 1), intValue));
                viewModel.refreshHasSelection();
            } else {
                throw new IllegalStateException("重复选中");
            }
            return Unit.INSTANCE;
        } else if (action == 1) {
            ((Number) countArg).intValue();
            Intrinsics.checkNotNullParameter((MediaItem) itemArg, "media");
            MediaFragment mediaFragment = fragment;
            AlbumViewModel viewModel = mediaFragment.getViewModel();
            List<SelectionEntry> ranges = viewModel.getSelectionEntries();
            Map<Long, Integer> selectedIndexes = viewModel.getSelectionIndexes();
            // An id with no recorded position is ignored, and nothing changes.
            Integer removedIndex = selectedIndexes.remove(((MediaItem) itemArg).id);
            if (removedIndex != null) {
                int removedPosition = removedIndex.intValue();
                // Entries and list share positions, so the entry at the item's list position is
                // the one removed.
                SelectionEntry removed = ranges.remove(removedPosition);
                // Shift the ranges that followed the removed one down by one.
                int index = 0;
                for (Object item : ranges) {
                    int nextIndex = index + 1;
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    SelectionEntry mediaRange = (SelectionEntry) item;
                    // For example, orders 1, 2, 3 with the first entry removed become 1, 2.
                    if (mediaRange.getOrder() > removed.getOrder()) {
                        ranges.set(index, new SelectionEntry((mediaRange.getOrder() - 1), mediaRange.getPosition()));
                    }
                    index = nextIndex;
                }
                // The removed entry is published on the selection event before the list is
                // updated.
                viewModel.getSelectionEvent().setValue(removed);
                MutableLiveData<List<MediaItem>> selectedLiveData = viewModel.getSelectList();
                Object value = selectedLiveData.getValue();
                Intrinsics.checkNotNull(value);
                ArrayList<MediaItem> copyOf = new ArrayList((Collection) value);
                copyOf.remove(removedPosition);
                selectedLiveData.setValue(copyOf);
                // Positions above the removed one move down by one, e.g. positions 1 and 2 become
                // 0 and 1 after position 0 is removed; only values are replaced, never keys.
                for (Map.Entry<Long, Integer> entry : selectedIndexes.entrySet()) {
                    if (entry.getValue().intValue() > removedPosition) {
                        selectedIndexes.put(entry.getKey(), Integer.valueOf((entry.getValue().intValue() - 1)));
                    }
                }
                viewModel.refreshHasSelection();
            }
            return Unit.INSTANCE;
        } else {
            ((Number) countArg).intValue();
            Intrinsics.checkNotNullParameter((MediaItem) itemArg, "imageModel");
            MediaFragment mediaFragment = fragment;
            AlbumViewModel viewModel = mediaFragment.getViewModel();
            DispatchingFunction dispatchingFunction = new DispatchingFunction(mediaFragment, 7, (MediaItem) itemArg);
            Object value = viewModel.getSelectList().getValue();
            Intrinsics.checkNotNull(value);
            // The item is appended to a copy, which leaves the view model's list unchanged, and
            // the copy goes to the dispatching function.
            ArrayList selection = new ArrayList((Collection) value);
            if (((MediaItem) itemArg) != null) {
                selection.add((MediaItem) itemArg);
            }
            if (!selection.isEmpty()) {
                dispatchingFunction.invoke(selection);
            }
            return Unit.INSTANCE;
        }
    }
}
