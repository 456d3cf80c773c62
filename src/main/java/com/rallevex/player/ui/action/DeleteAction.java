/*
 * Deletes a clip by running AddAction's steps in reverse: redo calls the parent's undo, and undo
 * calls the parent's redo. On video tracks, redo also passes AppState.splitTransition the clip now
 * before the removed one, plus the duration of the clip now after it, and keeps any TransitionInfo
 * it returns. Undo puts the clip back first, then applies each kept record, empties the list and
 * recalculates the track's video times.
 */
package com.rallevex.player.ui.action;

import kotlin.jvm.internal.Intrinsics;

import com.rallevex.player.model.Clip;
import com.rallevex.player.model.Track;
import com.rallevex.player.model.TrackType;
import com.squareup.moshi.JsonClass;
import com.rallevex.recgo.AppState;
import com.rallevex.recgo.TransitionInfo;
import com.rallevex.recgo.R;

import java.util.ArrayList;

@JsonClass(
        generateAdapter = true
)
public final class DeleteAction extends AddAction {
    public final transient AppState mediaHelper = new AppState(17);
    /**
     * Records kept by the last redo and used up by undo. The JSON adapter does not write this
     * list, so it starts empty after a read.
     */
    public final ArrayList pendingGaps = new ArrayList();

    public DeleteAction(Track track, Clip clip, int trackIndex, int clipIndex) {
        super(track, clip, trackIndex, clipIndex);
        Intrinsics.checkNotNullParameter(track, "track");
        Intrinsics.checkNotNullParameter(clip, "clip");
    }

    @Override
    public final int getUndoToastRes() {
        return R.string.undo_delete_toast;
    }

    @Override
    public final int getRedoToastRes() {
        return R.string.redo_delete_toast;
    }

    @Override
    public final void undo() {
        super.redo();

        ArrayList gaps = this.pendingGaps;
        if (!gaps.isEmpty()) {
            int size = gaps.size();
            for (int i = 0; i < size; ++i) {
                TransitionInfo undoGap = (TransitionInfo) gaps.get(i);
                AppState.applyTransition(undoGap);
            }

            gaps.clear();
            this.getPreviewActivity().recalculateVideoTimes(this.track);
        }
    }

    @Override
    public final void redo() {
        super.undo();
        if (this.track.getType() == TrackType.VIDEO) {
            ArrayList gaps = this.pendingGaps;
            // Index 0 has no clip before it, so nothing is recorded. Example: with clipIndex 3 and
            // only 3 clips left, the removed clip was last, so afterDuration stays 0 and the split
            // is made on clip 2. With 5 clips left, clip 3's duration is used instead.
            if (this.clipIndex > 0) {
                long afterDuration = 0L;
                int index = this.clipIndex;
                if (index < this.track.getClips().size()) {
                    afterDuration = ((Clip) this.track.getClips().get(index)).getDurationUs();
                }

                TransitionInfo gap = AppState.splitTransition((Clip) this.track.getClips().get(index - 1), afterDuration);
                if (gap != null) {
                    gaps.add(gap);
                }
            }

            // Video times are recalculated only when a record was kept.
            if (!gaps.isEmpty()) {
                this.getPreviewActivity().recalculateVideoTimes(this.track);
            }
        }
    }
}
