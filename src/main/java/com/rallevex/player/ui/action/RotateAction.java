/*
 * Sets the flip flag and rotation degree of one clip or of every clip in a track, and undo
 * restores the values the last redo saved. Values travel as Pair2 objects that hold the flip
 * Boolean first and the degree number second. redo takes a snapshot of each affected clip through
 * snapshotOf into oldValues before applyRotation writes the new pair. undo writes the snapshots
 * back in the same order. Both end by refreshing the transient player, which must be set first.
 */
package com.rallevex.player.ui.action;

import kotlin.jvm.internal.Intrinsics;

import com.rallevex.player.model.Clip;
import com.rallevex.player.model.Track;
import com.squareup.moshi.JsonClass;
import com.rallevex.recgo.MediaPlayer2;
import com.rallevex.recgo.Pair2;
import com.rallevex.recgo.R;

import java.util.ArrayList;

@JsonClass(generateAdapter = true)
public final class RotateAction extends BaseAction {
    public transient MediaPlayer2 player;
    public final Pair2 clipOldValue;
    public Track track;
    public Clip clip;
    public final Pair2 value;
    public final boolean applyAll;
    public ArrayList oldValues;

    public RotateAction(Pair2 clipOldValue, Track track, Clip clip, Pair2 value, boolean applyAll) {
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

    /**
     * Example: a clip at flipped false, degree 90 that is given (true, 180) becomes flipped true,
     * degree 180, while one given (false, 90) is left untouched. The degree is compared and stored
     * as a float.
     */
    public static void applyRotation(Clip item, Pair2 value) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(value, "newValue");
        Object degree = value.second;
        item.getDegree();
        value.toString();
        boolean fliped = item.getFliped();
        Boolean newFliped = (Boolean) value.first;
        if (fliped == newFliped.booleanValue() && item.getDegree() == ((Number) degree).floatValue()) {
            return;
        }
        item.setFliped(newFliped);
        item.setDegree(((Number) degree).floatValue());
    }

    @Override
    public final void redo() {
        // Cleared first so that a second redo does not leave entries from the previous run ahead
        // of the new ones.
        this.oldValues.clear();
        boolean applyAll = this.applyAll;
        Pair2 newValue = this.value;
        if (applyAll) {
            for (Clip clip : this.track.getClips()) {
                Pair2 snapshot = snapshotOf(clip);
                // This throws if the edited clip's clipOldValue is null, since the constructor
                // does not check that argument.
                Intrinsics.checkNotNull(snapshot);
                this.oldValues.add(snapshot);
                applyRotation(clip, newValue);
            }
        } else {
            Clip target = this.clip;
            Pair2 snapshot = snapshotOf(target);
            Intrinsics.checkNotNull(snapshot);
            this.oldValues.add(snapshot);
            applyRotation(target, newValue);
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
        return R.string.redo_rotation_toast;
    }

    @Override
    public final int getUndoToastRes() {
        return R.string.undo_rotation_toast;
    }

    @Override
    public final void undo() {
        int i = 0;
        if (this.applyAll) {
            // The same clips must be present in the same order as at redo, because oldValues is
            // indexed by position and an added clip would read past its end.
            for (Clip clip : this.track.getClips()) {
                Object obj = this.oldValues.get(i);
                Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
                applyRotation(clip, (Pair2) obj);
                i++;
            }
        } else {
            Clip target = this.clip;
            // Only the first entry is used when the action targets a single clip.
            Object stored = this.oldValues.get(0);
            Intrinsics.checkNotNullExpressionValue(stored, "get(...)");
            applyRotation(target, (Pair2) stored);
        }
        MediaPlayer2 mediaPlayer = this.player;
        if (mediaPlayer != null) {
            mediaPlayer.refresh();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("player");
            throw null;
        }
    }

    // The edited clip reports its value from before the action; others report their current one.
    public final Pair2 snapshotOf(Clip item) {
        Intrinsics.checkNotNullParameter(item, "item");
        if (item.equals(this.clip)) {
            return this.clipOldValue;
        }
        return new Pair2(item.getFliped(), item.getDegree());
    }
}
