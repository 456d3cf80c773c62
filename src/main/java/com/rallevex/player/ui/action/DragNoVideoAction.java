/*
 * Moves a clip from one track to another and gives it new media start and end times. The action is
 * its own inverse: each redo applies the stored destination, then stores the clip's previous track
 * and times, so undo just calls redo again. After the move, the destination track's clips are
 * sorted. If the moved clip is selected, the activity's selection is pointed at its new track, and
 * the timeline is redrawn.
 */
package com.rallevex.player.ui.action;

import kotlin.jvm.internal.Intrinsics;

import com.rallevex.player.model.Clip;
import com.rallevex.player.model.Track;
import com.rallevex.player.ui.PreviewActivity;
import com.rallevex.player.ui.timeline.TimeLineView;
import com.squareup.moshi.JsonClass;
import com.rallevex.recgo.ClipComparator;
import com.rallevex.recgo.SelectedClip;
import com.rallevex.recgo.R;

import java.util.Collections;
import java.util.List;

@JsonClass(
        generateAdapter = true
)
public final class DragNoVideoAction extends BaseAction {
    public Track track;
    public Clip clip;
    /**
     * The track the next call moves the clip to; it is swapped with track on every call.
     */
    public Track toTrack;
    /**
     * The media start (and, below, end) the clip gets on the next call. After a call these fields
     * hold the clip's previous times.
     */
    public long newStart;
    public long newEnd;

    public DragNoVideoAction(Track track, Clip clip, Track toTrack, long newStart, long newEnd) {
        super();
        Intrinsics.checkNotNullParameter(track, "track");
        Intrinsics.checkNotNullParameter(clip, "clip");
        this.track = track;
        this.clip = clip;
        this.toTrack = toTrack;
        this.newStart = newStart;
        this.newEnd = newEnd;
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
        Track currentTrack = this.track;
        // Example: a clip on track A at 1000–2000, with toTrack B and new times 3000–4000, ends up
        // on B at 3000–4000. The fields then read track B, toTrack A, 1000–2000, so the next call
        // moves it back.
        long oldStart = this.clip.getMediaStart();
        long oldEnd = this.clip.getMediaEnd();
        this.clip.setMediaStart(this.newStart);
        this.clip.setMediaEnd(this.newEnd);
        this.track.getClips().remove(this.clip);
        this.toTrack.getClips().add(this.clip);
        // Keep the previous position so that the next call moves the clip back.
        this.track = this.toTrack;
        this.toTrack = currentTrack;
        this.newStart = oldStart;
        this.newEnd = oldEnd;
        Track newTrack = this.track;
        ClipComparator comparator = new ClipComparator(1);
        List clips = newTrack.getClips();
        // The list is sorted with ClipComparator only when it holds more than one clip, since the
        // moved clip is appended at the end.
        if (clips.size() > 1) {
            Collections.sort(clips, comparator);
        }

        PreviewActivity activity = this.getPreviewActivity();
        Track movedTrack = this.track;
        Clip movedClip = this.clip;
        // The activity's selected track and the timeline's selected clip state each hold a track
        // reference. Each is updated only when it refers to the moved clip; otherwise it would
        // keep pointing at the track the clip left.
        if (movedClip.equals(activity.selectedClip)) {
            activity.selectedTrack = movedTrack;
            TimeLineView timeLineView = activity.getBinding().timeLineView;
            SelectedClip dragState = timeLineView.selectedTrackClip;
            if (movedClip.equals(dragState != null ? dragState.clip : null)) {
                SelectedClip selectedState = timeLineView.selectedTrackClip;
                Intrinsics.checkNotNull(selectedState);
                selectedState.track = movedTrack;
            }
        }

        TimeLineView timeLine = this.getPreviewActivity().getBinding().timeLineView;
        // Redraws the timeline so the clip shows on its new track.
        timeLine.invalidate();
    }
}
