package com.rallevex.recgo

import com.rallevex.player.model.Clip
import com.rallevex.player.model.Track
import com.rallevex.player.ui.PreviewActivity

/**
 * The transition panel's listener from TransitionCheckAction: puts each choice on the clip before the tapped gap
 * and redraws its track; when the panel closes, the clip's edit record leaves the history.
 */
class TransitionChangeCallback(
    private val clip: Clip,
    private val activity: PreviewActivity,
    private val track: Track,
    private val record: ClipEditRecord,
) : TransitionListener {

    override fun onTransitionChanged(state: TransitionData, isAudioChanged: Boolean, isBack: Boolean) {
        clip.transition = state.currentTransitionId
        clip.transitionDuration = state.currentDurationUs
        activity.refreshTrack(track)
        if (isBack) {
            activity.editHistory.remove(record)
            activity.refreshEditor()
        }
    }
}
