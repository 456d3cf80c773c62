/*
 * Records a batch of clips added to one track, and reverts or replays the batch against the
 * preview activity's player and timeline. undo takes the clips out of the track, drops the track
 * when it is left empty, removes the clips from the player and resets selection and scroll. redo
 * puts the track back at trackIndex if it is gone and inserts the whole list at clipIndex.
 */
package com.rallevex.player.ui.action;

import kotlin.collections.CollectionsKt;

import com.rallevex.player.model.Clip;
import com.rallevex.player.model.Track;
import com.rallevex.player.model.TrackType;
import com.rallevex.player.ui.PreviewActivity;
import com.rallevex.player.ui.timeline.TimeLineView;
import com.squareup.moshi.JsonClass;
import com.rallevex.recgo.R;

import java.util.List;

@JsonClass(generateAdapter = true)
public class AddMultiAction extends BaseAction {
    public Track track;
    public final List<Clip> clips;
    public final int trackIndex;
    public final int clipIndex;

    public AddMultiAction(Track track, List<Clip> clips, int trackIndex, int clipIndex) {
        this.track = track;
        this.clips = clips;
        this.trackIndex = trackIndex;
        this.clipIndex = clipIndex;
    }

    @Override
    public final void undo() {
        PreviewActivity manager = getPreviewActivity();
        Track targetTrack = track;

        List<Clip> clips = this.clips;

        manager.getPlayer().getTimeline().getTracks().indexOf(targetTrack);

        // removeAll drops every clip equal to one in the list; if that empties the track, the
        // track itself leaves the timeline so no empty track remains.
        targetTrack.getClips().removeAll(clips);
        if (targetTrack.getClips().isEmpty()) {
            manager.getPlayer().getTimeline().getTracks().remove(targetTrack);
        }

        // Only video tracks have their times recalculated during undo, while redo recalculates for
        // any track.
        if (targetTrack.getType() == TrackType.VIDEO) {
            manager.recalculateVideoTimes(targetTrack);
        }
        for (Clip clip : clips) {
            manager.getPlayer().removeClip(clip);
        }

        manager.getBinding().timeLineView.clearSelection();

        // Keep the scroll position inside the shortened timeline
        TimeLineView timeLine = manager.getBinding().timeLineView;
        // Example: with a timeline width of 1000 and scrollX at 1200, the view scrolls back to
        // 1000 minus one line width so it stays inside the shortened content.
        float totalDuration = timeLine.getTimelineWidth();
        if (timeLine.scrollX > totalDuration) {
            float scrollX = totalDuration - 1 * timeLine.lineWidth;
            timeLine.smoothScrollTo(scrollX);
        }

        Clip currentSelectClip = manager.currentClip;
        if (currentSelectClip != null && CollectionsKt.contains(clips, currentSelectClip)) {
            manager.getBinding().timeLineView.clearSelection();
        }

        // Current clip and track are cleared in every case, since they may refer to clips that
        // were just removed.
        manager.currentClip = null;
        manager.currentTrack = null;
    }

    @Override
    public final void redo() {
        PreviewActivity previewActivity = getPreviewActivity();

        Track track = this.track;
        List<Clip> clips = this.clips;

        //重做，相当于插入轨道
        if (!previewActivity.getPlayer().getTimeline().getTracks().contains(track)) {
            // The track is inserted at its old index only when absent, so a track that still holds
            // other clips is not added twice; clipIndex must not exceed the track's clip count for
            // addAll to succeed.
            previewActivity.getPlayer().getTimeline().getTracks().add(trackIndex, track);
        }
        track.getClips().addAll(clipIndex, clips);

        // The player is refreshed only after both the track and its clips are back in the model.
        previewActivity.getPlayer().refresh();

        previewActivity.recalculateVideoTimes(track);

        // 更新时间线
       previewActivity.getBinding().timeLineView.invalidate();
    }

    @Override
    public final int getRedoToastRes() {
        // The batch reports the video add messages whatever the clips' types.
        return R.string.redo_add_video_toast;
    }

    @Override
    public final int getUndoToastRes() {
        return R.string.undo_add_video_toast;
    }
}
