/*
 * Applies a filter id to one clip or to every clip in a track, and undo restores the ids saved by
 * the last redo. redo records each affected clip's previous id in oldValues, then sets the new id
 * through applyFilterId, which keeps the per-filter counts in the player context in step. undo
 * replays oldValues in the same clip order. Both finish by refreshing the player, and both need
 * the transient player and playerContext to be set first, since neither is read from JSON.
 */
package com.rallevex.player.ui.action;

import kotlin.jvm.internal.Intrinsics;

import com.rallevex.player.model.Clip;
import com.rallevex.player.model.Track;
import com.squareup.moshi.JsonClass;
import com.rallevex.recgo.MediaLoader;
import com.rallevex.recgo.MediaPlayer2;
import com.rallevex.recgo.R;

import java.util.ArrayList;
import java.util.HashMap;

@JsonClass(generateAdapter = true)
public final class FilterAction extends BaseAction {
    public transient MediaPlayer2 player;
    public transient MediaLoader playerContext;
    /**
     * This is the filter id the edited clip had before the action, and redo records it for that
     * clip instead of the clip's current id.
     */
    public final int clipOldValue;
    public Track track;
    public Clip clip;
    public final int value;
    public final boolean applyAll;
    /**
     * Holds the previous ids in track clip order when applyAll is set, or a single entry
     * otherwise; undo indexes into it, so redo must fill it first.
     */
    public ArrayList oldValues;

    public FilterAction(int clipOldValue, Track track, Clip clip, int value, boolean applyAll) {
        super();
        Intrinsics.checkNotNullParameter(track, "track");
        Intrinsics.checkNotNullParameter(clip, "clip");
        this.clipOldValue = clipOldValue;
        this.track = track;
        this.clip = clip;
        this.value = value;
        this.applyAll = applyAll;
        this.oldValues = new ArrayList();
    }

    @Override
    public final void redo() {
        int oldId;
        // Cleared so that a repeated redo does not append behind stale ids from the previous run.
        this.oldValues.clear();
        boolean applyAll = this.applyAll;
        int newValue = this.value;
        int oldValue = this.clipOldValue;
        if (applyAll) {
            // Example: clips A (the edited clip, with clipOldValue 3) and B (id 5) with value 7
            // give oldValues [3, 5], and both clips end at 7.
            for (Clip clip : this.track.getClips()) {
                Intrinsics.checkNotNullParameter(clip, "item");
                if (clip.equals(this.clip)) {
                    oldId = oldValue;
                } else {
                    oldId = clip.getFilterID();
                }
                this.oldValues.add(oldId);
                applyFilterId(clip, newValue);
            }
        } else {
            Clip target = this.clip;
            Intrinsics.checkNotNullParameter(target, "item");
            if (!target.equals(this.clip)) {
                oldValue = target.getFilterID();
            }
            this.oldValues.add(oldValue);
            applyFilterId(this.clip, newValue);
        }
        MediaPlayer2 mediaPlayer = this.player;
        if (mediaPlayer != null) {
            mediaPlayer.refresh();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("player");
            throw null;
        }
    }

    @Override
    public final int getRedoToastRes() {
        return R.string.redo_filter_toast;
    }

    @Override
    public final int getUndoToastRes() {
        return R.string.undo_filter_toast;
    }

    @Override
    public final void undo() {
        int i = 0;
        if (this.applyAll) {
            // This relies on the track having the same clips in the same order as at redo, because
            // an extra clip would read past the end of oldValues.
            for (Clip clip : this.track.getClips()) {
                Object obj = this.oldValues.get(i);
                Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
                applyFilterId(clip, ((Number) obj).intValue());
                i++;
            }
        } else {
            Clip target = this.clip;
            Object stored = this.oldValues.get(0);
            Intrinsics.checkNotNullExpressionValue(stored, "get(...)");
            applyFilterId(target, ((Number) stored).intValue());
        }
        MediaPlayer2 mediaPlayer = this.player;
        if (mediaPlayer != null) {
            mediaPlayer.refresh();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("player");
            throw null;
        }
    }

    public final void applyFilterId(Clip item, int i) {
        Intrinsics.checkNotNullParameter(item, "item");
        item.getFilterID();
        // Returning early when the id is unchanged keeps the counts below from being decremented
        // and incremented for no change.
        if (item.getFilterID() == i) {
            return;
        }
        MediaLoader recgoPlayerContext = this.playerContext;
        if (recgoPlayerContext != null) {
            int oldFilterId = item.getFilterID();
            HashMap map = recgoPlayerContext.cacheMap;
            // The old filter's count drops by one only if the map has an entry for it, and the new
            // filter's count is raised through increaseCount before the clip takes the id.
            Integer num = (Integer) map.get(Integer.valueOf(oldFilterId));
            if (num != null) {
                map.put(Integer.valueOf(oldFilterId), Integer.valueOf(num.intValue() - 1));
            }
            MediaLoader recgoPlayerContext2 = this.playerContext;
            if (recgoPlayerContext2 != null) {
                recgoPlayerContext2.increaseCount(i);
                item.setFilterID(i);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("recgoPlayerContext");
                throw null;
            }
        }
        Intrinsics.throwUninitializedPropertyAccessException("recgoPlayerContext");
        throw null;
    }
}
