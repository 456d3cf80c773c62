/*
 * Callbacks carry the model's Track and Clip. The selection callback takes nulls when nothing is
 * selected, while the drag and trim callbacks always pass real values along with the new position,
 * the target track or the copy taken before the trim.
 */
package com.rallevex.recgo

import com.rallevex.player.model.Clip
import com.rallevex.player.model.Track

/**
 * What TimeLineView reports to the editor (ActionManager implements it): the selected clip, the
 * playhead position as a share of the timeline, and the end of a drag or trim.
 */
interface ActionManagerListener {
    fun notifySelection(track: Track?, clip: Clip?)

    fun seekToProgress(progress: Float)

    fun onMoving()

    fun onVideoClipDragged(track: Track, clip: Clip, index: Int)

    fun onClipMoved(track: Track, clip: Clip, toTrack: Track, newStart: Long, newEnd: Long)

    fun onTimeChanged(track: Track, clip: Clip, oldClip: Clip)
}
