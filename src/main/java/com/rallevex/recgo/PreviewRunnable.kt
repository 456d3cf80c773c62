/*
 * Runnable with two jobs chosen by kind. Kind 1 seeks the player to the timeline view's current
 * time. Kind 0 measures the recorded file and wraps it in a video Clip placed at startTimeUs. It
 * then adds an empty PIP track and passes the clip with that track's index to insertClip.
 */
package com.rallevex.recgo

import android.graphics.Rect
import android.media.MediaMetadataRetriever
import android.util.Size
import com.rallevex.player.model.Clip
import com.rallevex.player.model.ClipType
import com.rallevex.player.model.MediaSource
import com.rallevex.player.model.SourceType
import com.rallevex.player.model.TrackType
import com.rallevex.player.ui.PreviewActivity

/**
 * A picture-in-picture recording finished (FilterCallback kind 0): the recorded file goes on a new
 * PIP track from [startTimeUs] for its own length, as one undoable insert. [size] is the recorded
 * frame size; [rect] where the camera box last stood (kept for the caller, the clip starts centred).
 */
class PreviewRunnable(
    private val activity: PreviewActivity,
    private val rect: Rect?,
    private val size: Size?,
    private val path: String,
    private val startTimeUs: Long,
) : Runnable {
    private var kind = 0

    /** Kind 1 (PreviewPreparedListener): the player's first prepare; the frame at the playhead is drawn. */
    constructor(activity: PreviewActivity, kind: Int) : this(activity, null, null, "", 0L) {
        this.kind = kind
    }

    override fun run() {
        if (kind == 1) {
            activity.player.seekTo(activity.binding.timeLineView.currentTime)
            return
        }
        // Any failure, such as an unreadable file or an unparsable number, becomes 0. The metadata
        // duration is in ms, so 2 500 ms becomes 2 500 000 µs.
        val durationUs = runCatching {
            MediaMetadataRetriever().run {
                try {
                    setDataSource(path)
                    (extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: 0L) * 1000
                } finally {
                    release()
                }
            }
        }.getOrDefault(0L)
        // A zero or unknown duration inserts nothing and adds no track.
        if (durationUs <= 0L) return
        // With startTimeUs 4 000 000 and a duration of 2 500 000 µs, the clip spans 4 000 000 to 6
        // 500 000 and uses the whole source. A null size gives 0 × 0.
        val clip = Clip(
            MediaSource(SourceType.FILE, path), startTimeUs, startTimeUs + durationUs,
            sourceStartTimeUs = 0, sourceEndTimeUs = durationUs, maxDuration = durationUs,
            width = size?.width ?: 0, height = size?.height ?: 0, type = ClipType.VIDEO
        )
        val timeline = activity.player.timeline
        // The track is added before its index is read, so indexOf finds the track's actual
        // position.
        val track = timeline.addTrack(TrackType.PIP, ArrayList())
        activity.actionManager.insertClip(activity, track, clip, timeline.tracks.indexOf(track))
    }
}
