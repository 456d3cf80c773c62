/*
 * Records one clip being added to a track at known track and clip positions, and replays or
 * reverts that add through the preview activity. undo deletes the clip and redo reinserts it at
 * the stored indexes. The toast methods pick a message from the clip's type and, for video and
 * image clips, from the track's type.
 */
package com.rallevex.player.ui.action;

import com.rallevex.player.model.Clip;
import com.rallevex.player.model.Track;
import com.rallevex.player.model.TrackType;
import com.squareup.moshi.JsonClass;
import com.rallevex.recgo.AppRuntimeException;
import com.rallevex.recgo.R;

@JsonClass(generateAdapter = true)
public class AddAction extends BaseAction {
    public Track track;
    public Clip clip;
    /**
     * Positions used by redo to put the clip back where it was; they are final and set only in the
     * constructor.
     */
    public final int trackIndex;
    public final int clipIndex;

    public AddAction(Track track, Clip clip, int trackIndex, int clipIndex) {
        this.track = track;
        this.clip = clip;
        this.trackIndex = trackIndex;
        this.clipIndex = clipIndex;
    }

    @Override
    public void undo() {
        this.getPreviewActivity().deleteClip(clip);
    }

    @Override
    public void redo() {
        this.getPreviewActivity().insertClipInTrack(track, clip, trackIndex, clipIndex);
    }

    @Override
    public int getRedoToastRes() {
        switch (clip.getType()) {
            case VIDEO: {
                // A video clip on a video track gets the video message; a video clip on any other
                // track type gets the picture in picture message.
                return track.getType() == TrackType.VIDEO ? R.string.redo_add_video_toast : R.string.redo_add_pip_toast;
            }
            case AUDIO: {
                return R.string.redo_add_audio_toast;
            }
            case TEXT: {
                return R.string.redo_add_text_toast;
            }
            case IMAGE: {
                return track.getType() == TrackType.STICKER ? R.string.redo_add_sticker : R.string.redo_add_image_toast;
            }
        }
        // Reached when the clip type matches none of the four cases, so an unhandled type throws
        // instead of returning a resource.
        throw new AppRuntimeException();
    }

    @Override
    public int getUndoToastRes() {
        switch (clip.getType()) {
            case VIDEO: {
                return track.getType() == TrackType.VIDEO ? R.string.undo_add_video_toast : R.string.undo_add_pip_toast;
            }
            case AUDIO: {
                return R.string.undo_add_audio_toast;
            }
            case TEXT: {
                return R.string.undo_add_text_toast;
            }
            case IMAGE: {
                // Image clips on a sticker track get the sticker message, and image clips on any
                // other track get the image one.
                return track.getType() == TrackType.STICKER ? R.string.undo_add_sticker : R.string.undo_add_image_toast;
            }
        }
        throw new AppRuntimeException();
    }
}
