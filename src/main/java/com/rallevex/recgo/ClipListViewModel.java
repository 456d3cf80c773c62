/*
 * Keeps a clip list built from selected media in step with two side structures: positions, a list
 * of selection records in the same order as the clips, and indexByMedia, a map from media item to
 * its index in both lists. removeMedia removes one entry from all three. It renumbers later
 * selection records, shifts later stored indices and publishes the removed record through
 * removedItem, which mediatorLive filters for repeats. exportClips takes a snapshot of the current
 * clips and runs an export task on the IO dispatcher in the view model scope.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.app.Application;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModelKt;

import com.rallevex.player.model.Clip;
import com.rallevex.player.model.ClipType;
import com.rallevex.player.model.MediaSource;
import com.rallevex.player.model.SourceType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ClipListViewModel extends BaseViewModel {
    public final ProjectRepository repository;
    public final com.squareup.moshi.Moshi moshi;
    public final MutableLiveData clips;
    /**
     * Indexed like clips, so the index stored in indexByMedia removes the matching record here and
     * the matching clip there.
     */
    public final ArrayList positions;
    /**
     * Every stored value is an index into both clips and positions; removeMedia lowers the ones
     * above a removed index to keep them valid.
     */
    public final HashMap indexByMedia;
    public final MutableLiveData removedItem;
    /**
     * Passes on a removed record only when it is not equal to the one before, so two equal records
     * in a row notify observers once.
     */
    public final MediatorLiveData mediatorLive;
    public boolean isLoading;

    public ClipListViewModel(Application application, ProjectRepository repository, com.squareup.moshi.Moshi moshi) {
        super(application);
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.repository = repository;
        this.moshi = moshi;
        this.clips = new MutableLiveData(new ArrayList());
        this.positions = new ArrayList();
        this.indexByMedia = new HashMap();
        this.removedItem = new MutableLiveData();
        this.mediatorLive = (MediatorLiveData) Transformations.distinctUntilChanged(this.removedItem);
    }

    /**
     * A source that starts with "content" becomes a content-provider source, and any other source
     * a file source; the match is case-sensitive because ignoreCase is false. Media type 4 gives
     * an image clip with a fixed length of 3000000 and the item's start and end offsets. Any other
     * type gives a video clip with the item's duration and offsets of 0. Each clip gets a new
     * random UUID string.
     */
    public static final Clip createClip(ClipListViewModel clipListViewModel, MediaItem2 mediaItem2) {
        String source = mediaItem2.source;
        boolean isContent = kotlin.text.StringsKt.startsWith(source, "content", false);
        SourceType sourceType = isContent ? SourceType.CONTENT_PROVIDER : SourceType.FILE;
        if (mediaItem2.mediaType == 4) {
            return new Clip(new MediaSource(sourceType, source, null, null), 0L, 0L, 0L, 3000000L, Clip.INVALID_VALUE_LONG, Clip.INVALID_VALUE, Clip.INVALID_VALUE, 0L, mediaItem2.startOffset, mediaItem2.endOffset, 1.0d, ClipType.IMAGE, 1.0f, false, 0.0f, 1.0f, 0.0f, 0.0f, -1, java.util.UUID.randomUUID().toString(), false, false);
        }
        return new Clip(new MediaSource(sourceType, source, null, null), 0L, 0L, 0L, mediaItem2.duration, Clip.INVALID_VALUE_LONG, Clip.INVALID_VALUE, Clip.INVALID_VALUE, 0L, 0, 0, 1.0d, ClipType.VIDEO, 1.0f, false, 0.0f, 1.0f, 0.0f, 0.0f, -1, java.util.UUID.randomUUID().toString(), false, false);
    }

    public final void exportClips(ClipExportCallback valueCallback) {
        Object currentClips = this.clips.getValue();
        Intrinsics.checkNotNull(currentClips);
        // Copies the list on the calling thread, so edits made to clips while the export runs do
        // not reach the task.
        List clipList = kotlin.collections.CollectionsKt.toList((Iterable) currentClips);
        if (clipList.isEmpty()) {
            // With no clips the callback is never invoked.
            return;
        }
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), kotlinx.coroutines.Dispatchers.getIO(), null, new ExportTask(clipList, this, valueCallback, null), 2);
    }

    /**
     * Nothing happens when the media has no stored index. Otherwise the same index is removed from
     * positions and from clips. Example: indices {a:0, b:1, c:2}; removing b drops element 1 from
     * both lists and then stores 1 for c. Separately, records whose number is above the removed
     * record's number go down by one, so numbers 1, 2, 3 become 1, 2 after number 2 is removed.
     */
    public final void removeMedia(MediaItem2 mediaItem2) {
        Intrinsics.checkNotNullParameter(mediaItem2, "media");
        HashMap map = this.indexByMedia;
        Integer removedIndex = (Integer) map.remove(mediaItem2);
        if (removedIndex != null) {
            int index = removedIndex.intValue();
            SelectionRecord selectionRecord = (SelectionRecord) this.positions.remove(index);
            // Records that came after the removed one move up by one position.
            int listIndex = 0;
            for (Object obj : this.positions) {
                int nextIndex = listIndex + 1;
                // Guards against the running index wrapping past Integer.MAX_VALUE.
                if (listIndex < 0) {
                    kotlin.collections.CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                SelectionRecord selectionRecord2 = (SelectionRecord) obj;
                int recordPosition = selectionRecord2.number;
                int removedPosition = selectionRecord.number;
                if (recordPosition > removedPosition) {
                    // set replaces an element without changing the list size, so the for-each
                    // iteration can go on without a ConcurrentModificationException;
                    // holderPosition and page are carried over.
                    this.positions.set(listIndex, new SelectionRecord(recordPosition - 1, selectionRecord2.holderPosition, selectionRecord2.page));
                }
                listIndex = nextIndex;
            }
            // Set before clips changes, so an active observer of removedItem that reads clips at
            // that moment still sees the removed clip.
            this.removedItem.setValue(selectionRecord);
            MutableLiveData mutableLiveData = this.clips;
            Object currentClips = mutableLiveData.getValue();
            Intrinsics.checkNotNull(currentClips);
            // Works on a copy and sets it back, so the list observers already hold is not changed
            // in place and LiveData gets a new value.
            ArrayList updatedClips = (ArrayList) kotlin.collections.CollectionsKt.toMutableList((Collection) currentClips);
            // Removes by position, because remove(int) is chosen for an int argument.
            updatedClips.remove(removedIndex.intValue());
            mutableLiveData.setValue(updatedClips);
            // Indices stored after the removed one shift down by one.
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                if (((Number) entry.getValue()).intValue() > removedIndex.intValue()) {
                    Object key = entry.getKey();
                    // put on a key that is already present only replaces its value, so the
                    // entrySet iteration is not invalidated.
                    map.put(key, Integer.valueOf(((Number) entry.getValue()).intValue() - 1));
                }
            }
        }
    }
}
