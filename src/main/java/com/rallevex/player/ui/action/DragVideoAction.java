/*
 * Moves a clip to another position within its own track. The action is its own inverse: each redo
 * puts the clip at index and stores the position it came from, so undo just calls redo. On video
 * tracks, the first call asks AppState.splitTransition about the clips around the old and new
 * positions and keeps any TransitionInfo records returned. The next call applies and clears those
 * records instead. Every call ends by recalculating the track's video times.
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
import java.util.List;

@JsonClass(
        generateAdapter = true
)
public final class DragVideoAction extends BaseAction {
    public Track track;
    public Clip clip;
    public int index;
    public final transient AppState mediaHelper;
    /**
     * Records kept by one call and used up by the next, so the gap work alternates between making
     * and applying.
     */
    public final ArrayList pendingGaps;

    public DragVideoAction(Track track, Clip clip, int index) {
        super();
        this.mediaHelper = new AppState(17);
        this.pendingGaps = new ArrayList();
        Intrinsics.checkNotNullParameter(clip, "clip");
        this.track = track;
        this.clip = clip;
        this.index = index;
        // Clamps the target into the list's range: with 5 clips, 7 becomes 4 and -2 becomes 0. On
        // an empty track the result is 0. The track must already be set, because it is read here.
        this.index = Math.max(0, Math.min(this.track.getClips().size() - 1, this.index));
    }

    @Override
    public final int getUndoToastRes() {
        return R.string.undo_drag_no_video_toast;
    }

    @Override
    public final int getRedoToastRes() {
        return R.string.redo_drag_no_video_toast;
    }

    @Override
    public final void undo() {
        this.redo();
    }

    @Override
    public final void redo() {
        // oldIndex is where the clip goes now; newIndex is where it sits before this call.
        // Example: [A,B,C,D] with B and index 3: removing B gives [A,C,D], adding at 3 gives
        // [A,C,D,B], and index becomes 1, so the next call restores [A,B,C,D].
        int oldIndex = this.index;
        int newIndex = this.track.getClips().indexOf(this.clip);
        this.track.getClips().remove(this.clip);
        Track currentTrack;
        if (this.index < newIndex) {
            currentTrack = this.track;
            int targetIndex = this.index;
            currentTrack.getClips().add(targetIndex, this.clip);
            this.index = newIndex;
        } else {
            currentTrack = this.track;
            currentTrack.getClips().add(this.index, this.clip);
            this.index = newIndex;
        }

        List clips = this.track.getClips();
        if (this.track.getType() == TrackType.VIDEO) {
            ArrayList gaps = this.pendingGaps;
            // Gaps made by the previous call are removed; otherwise new ones are made around both positions.
            if (!gaps.isEmpty()) {
                int size = gaps.size();
                for (int i = 0; i < size; ++i) {
                    TransitionInfo gap = (TransitionInfo) gaps.get(i);
                    AppState.applyTransition(gap);
                }

                gaps.clear();
            } else {
                // After the move, the clips that surrounded the clip's former spot are passed to
                // splitTransition. The clip that was before that spot gets the duration of the
                // clip that was after it, or 0 if there is none. Which list slots hold them
                // depends on whether the clip moved toward the front or toward the back.
                if (oldIndex < newIndex) {
                    long afterDuration = 0L;
                    if (newIndex < this.track.getClips().size() - 1) {
                        afterDuration = ((Clip) clips.get(newIndex + 1)).getDurationUs();
                    }

                    TransitionInfo beforeGap = AppState.splitTransition((Clip) clips.get(newIndex), afterDuration);
                    if (beforeGap != null) {
                        gaps.add(beforeGap);
                    }
                } else if (newIndex > 0) {
                    long afterDuration = ((Clip) clips.get(newIndex)).getDurationUs();
                    TransitionInfo previousGap = AppState.splitTransition((Clip) clips.get(newIndex - 1), afterDuration);
                    if (previousGap != null) {
                        gaps.add(previousGap);
                    }
                }

                // The clip now just before the moved clip is split using the moved clip's
                // duration.
                if (oldIndex > 0) {
                    long afterDuration = this.clip.getDurationUs();
                    TransitionInfo afterGap = AppState.splitTransition((Clip) clips.get(oldIndex - 1), afterDuration);
                    if (afterGap != null) {
                        gaps.add(afterGap);
                    }
                }

                // The moved clip itself is split using the duration of the clip now after it, or 0
                // when it is last.
                if (oldIndex < clips.size() - 1) {
                    long afterDuration = ((Clip) clips.get(oldIndex + 1)).getDurationUs();
                    TransitionInfo beforeGap = AppState.splitTransition(this.clip, afterDuration);
                    if (beforeGap != null) {
                        gaps.add(beforeGap);
                    }
                } else {
                    TransitionInfo endGap = AppState.splitTransition(this.clip, 0L);
                    if (endGap != null) {
                        gaps.add(endGap);
                    }
                }
            }
        }

        // Runs on every call, for any track type.
        this.getPreviewActivity().recalculateVideoTimes(this.track);
    }
}
