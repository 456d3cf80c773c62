/*
 * Records the split of one clip into two on a track. Redo shortens firstClip so it ends just
 * before secondClip and inserts secondClip directly after it. Undo stretches firstClip back over
 * secondClip's range, takes over its transition and deletes secondClip through the PreviewActivity
 * that BaseAction supplies.
 */
package com.rallevex.player.ui.action;

import com.rallevex.player.model.Clip;
import com.rallevex.player.model.Track;
import com.rallevex.player.ui.PreviewActivity;
import com.squareup.moshi.JsonClass;
import com.rallevex.recgo.R;

@JsonClass(
        generateAdapter = true
)
public final class CutAction extends BaseAction {
    public Track track;
    public Clip firstClip;
    public Clip secondClip;

    public CutAction(Track track, Clip firstClip, Clip secondClip) {
        super();
        this.track = track;
        this.firstClip = firstClip;
        this.secondClip = secondClip;
    }

    @Override
    public final int getUndoToastRes() {
        return R.string.undo_cut_toast;
    }

    @Override
    public final int getRedoToastRes() {
        return R.string.redo_cut_toast;
    }

    @Override
    public final void undo() {
        this.firstClip.setMediaEnd(this.secondClip.getMediaEnd());
        this.firstClip.setTransition(this.secondClip.getTransition());
        this.firstClip.setTransitionDuration(this.secondClip.getTransitionDuration());
        // The end and transition must be copied back before secondClip is deleted, because they
        // are read from that clip.
        this.getPreviewActivity().deleteClip(this.secondClip);
    }

    @Override
    public final void redo() {
        // Example: if secondClip's mediaStart is 5000, firstClip now ends at 4999. Its transition
        // is reset to -1 with zero duration, and undo later restores those values from secondClip.
        this.firstClip.setMediaEnd(this.secondClip.getMediaStart() - 1L);
        this.firstClip.setTransition(-1);
        this.firstClip.setTransitionDuration(0L);
        this.secondClip.setSourceStartTimeUs(this.firstClip.getSourceStartTimeUs() + this.firstClip.getDurationUs());
        PreviewActivity activity = this.getPreviewActivity();
        Track currentTrack = this.track;
        Clip newClip = this.secondClip;
        // indexOf + 1 places secondClip right after firstClip. If firstClip is not in the list,
        // indexOf gives -1 and the insert position becomes 0.
        activity.insertClipInTrack(currentTrack, newClip, 0, this.track.getClips().indexOf(this.firstClip) + 1);
    }
}
