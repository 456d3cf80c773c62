/*
 * Swaps a clip's transition id and duration between old and new values, and shifts every later
 * clip on the same track by the change in duration so that their media times follow. redo and undo
 * mirror each other. Both find the clip by its position in track.getClips() and set the transition
 * fields. They then move each clip after that position by the same offset with the opposite sign.
 */
package com.rallevex.player.ui.action;

import kotlin.collections.CollectionsKt;

import com.rallevex.player.model.Clip;
import com.rallevex.player.model.Track;
import com.squareup.moshi.JsonClass;
import com.rallevex.recgo.R;

/**
 * 转场动作：对 Clip 进行转场
 */
@JsonClass(generateAdapter = true)
public final class TransitionAction extends BaseAction {
    
    public Track track;
    public Clip clip;
    public final int oldTransitionId;
    public final long oldTransitionDurationUs;
    public final int newTransitionId;
    public final long newTransitionDurationUs;

    public TransitionAction(Track track, Clip clip, int oldTransitionId, long oldTransitionDurationUs, int newTransitionId, long newTransitionDurationUs) {
        this.track = track;
        this.clip = clip;
        this.oldTransitionId = oldTransitionId;
        this.oldTransitionDurationUs = oldTransitionDurationUs;
        this.newTransitionId = newTransitionId;
        this.newTransitionDurationUs = newTransitionDurationUs;
    }

    @Override
    public void redo() {
        int oldClipIndex = track.getClips().indexOf(clip);
        // The clip must still be in the track's list; otherwise the action fails with
        // IllegalStateException instead of shifting the wrong clips.
        if (oldClipIndex == -1) {
            throw new IllegalStateException("无法在Track中找到Clip");
        }
        clip.setTransitionDuration(newTransitionDurationUs);
        clip.setTransition(newTransitionId);
        // Example: an old duration of 500000 µs and a new one of 800000 µs give an offset of
        // 300000, so each later clip's mediaStart and mediaEnd drop by 300000; undo computes
        // -300000, which adds it back.
        long offset = newTransitionDurationUs - oldTransitionDurationUs;
        int index = 0;
        for (Object source : track.getClips()) {
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            // This local clip shadows the field, and the edited clip itself is skipped because
            // only indexes above oldClipIndex are shifted.
            Clip clip = (Clip) source;
            if (index > oldClipIndex) {
                clip.setMediaStart(clip.getMediaStart() - offset);
                clip.setMediaEnd(clip.getMediaEnd() - offset);
            }
            index++;
        }
    }

    @Override
    public int getRedoToastRes() {
        return R.string.redo_transition_toast;
    }

    @Override
    public int getUndoToastRes() {
        return R.string.undo_transition_toast;
    }

    @Override
    public void undo() {
        int oldClipIndex = track.getClips().indexOf(clip);
        if (oldClipIndex == -1) {
            throw new IllegalStateException("无法在Track中找到Clip");
        }
        clip.setTransition(oldTransitionId);
        clip.setTransitionDuration(oldTransitionDurationUs);
        long offset = oldTransitionDurationUs - newTransitionDurationUs;
        int index = 0;
        for (Object source : track.getClips()) {
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            Clip clip = (Clip) source;
            if (index > oldClipIndex) {
                clip.setMediaStart(clip.getMediaStart() - offset);
                clip.setMediaEnd(clip.getMediaEnd() - offset);
            }
            index++;
        }
    }
}
