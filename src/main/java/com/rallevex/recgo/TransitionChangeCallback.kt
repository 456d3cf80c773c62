/*
 * Applies each transition choice from the panel straight to the clip and redraws its track, so the
 * preview follows every tap. When the panel closes with a changed choice, it records one
 * TransitionAction that runs from the panel's initial values to the current ones. On any close, it
 * drops record from the edit history and refreshes the editor.
 */
package com.rallevex.recgo

import com.rallevex.player.model.Clip
import com.rallevex.player.model.Track
import com.rallevex.player.ui.PreviewActivity
import com.rallevex.player.ui.action.TransitionAction

/**
 * The transition panel's listener from TransitionCheckAction: puts each choice on the clip before the tapped gap
 * and redraws its track; done with a change records it as a TransitionAction; when the panel closes, the clip's
 * edit record leaves the history.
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
        if (isBack && isAudioChanged) {
            // Done with another type or duration: one undoable transition from the values the panel opened with.
            val action = TransitionAction(track, clip, state.initTransitionId, state.initDurationUs,
                state.currentTransitionId, state.currentDurationUs)
            activity.actionManager.execute(activity, action)
            action.redo()
        }
        activity.refreshTrack(track)
        // An unchanged close still removes the record.
        if (isBack) {
            activity.editHistory.remove(record)
            activity.refreshEditor()
        }
    }
}
