package com.rallevex.recgo

import com.rallevex.player.model.Clip
import com.rallevex.player.model.Track

/**
 * The clip chosen on the timeline with its track and its vertical extent in the view.
 * [isAttached] is false while the clip is dragged away from its track.
 */
class SelectedClip(
    @JvmField var track: Track,
    @JvmField val clip: Clip,
    @JvmField var top: Float,
    @JvmField var bottom: Float,
    @JvmField var isAttached: Boolean,
)
