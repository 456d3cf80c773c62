/*
 * Records every timeline edit as an action that can be undone and answers the timeline view's
 * callbacks. Each recorder builds an action, passes it to execute, which pushes it, empties the
 * redo stack and sets both buttons, and then usually calls redo to apply it. Selection changes
 * flow from the view into select, which updates the activity's current and selected clip, the
 * track tool view, the tool strip's menu and the preview's edit box. The activity passed to the
 * constructor is shared state that every callback reads and writes.
 */
package com.rallevex.recgo

import com.rallevex.player.model.Clip
import com.rallevex.player.model.ClipType
import com.rallevex.player.model.Track
import com.rallevex.player.model.TrackType
import com.rallevex.player.ui.PreviewActivity
import com.rallevex.player.ui.action.AddAction
import com.rallevex.player.ui.action.BaseAction
import com.rallevex.player.ui.action.DeleteAction
import com.rallevex.player.ui.action.DragNoVideoAction
import com.rallevex.player.ui.action.DragVideoAction
import com.rallevex.player.ui.action.TimeChangingCutAction
import com.rallevex.player.ui.widget.EditView
import java.util.Stack

/**
 * The editor's history and the timeline view's listener: every edit goes in as an action, is kept
 * on the undo stack (the redo stack is emptied by a new edit), and the undo and redo buttons
 * follow the two stacks. The timeline view reports selection, seeks, drags and trims here.
 */
class ActionManager(@JvmField val activity: PreviewActivity) : ActionManagerListener {
    /**
     * Public for Java callers; the last action pushed is the next one to undo.
     */
    @JvmField
    val undoStack = Stack<BaseAction>()

    /**
     * Emptied by every execute, so a redo never follows a new edit.
     */
    @JvmField
    val redoStack = Stack<BaseAction>()

    /** Records an action that the caller applies itself (by calling its redo). */
    fun execute(activity: PreviewActivity, action: BaseAction) {
        // The action keeps the activity it will later undo or redo against.
        action.previewActivity = activity
        undoStack.push(action)
        redoStack.clear()
        // After any record there is always something to undo and nothing to redo, so the buttons
        // are set directly rather than from the stack sizes.
        activity.binding.undoButton.isEnabled = true
        activity.binding.redoButton.isEnabled = false
    }

    /** Adds the clip at the end of the track and records it. */
    fun insertClip(activity: PreviewActivity, track: Track, clip: Clip, trackIndex: Int) {
        // The index is read before redo adds the clip: with 3 clips on the track the new one is
        // recorded at index 3.
        val action = AddAction(track, clip, trackIndex, track.clips.size)
        execute(activity, action)
        action.redo()
    }

    /** Deletes the clip and records it, so undo puts it back at the same place. */
    fun remove(activity: PreviewActivity, track: Track, clip: Clip, trackIndex: Int, clipIndex: Int) {
        val action = DeleteAction(track, clip, trackIndex, clipIndex)
        execute(activity, action)
        action.redo()
    }

    /**
     * The timeline's selection changed around this clip: the view sets or clears its
     * selectedTrackClip first, so the selection is read back from the view.
     */
    override fun notifySelection(track: Track?, clip: Clip?) {
        // The parameters are ignored and the view's selectedTrackClip is the only source, so a
        // null there clears the whole selection.
        val selected = activity.binding.timeLineView.selectedTrackClip
        if (selected != null) select(selected.track, selected.clip) else select(null, null)
    }

    private fun select(track: Track?, clip: Clip?) {
        // The current pair and the selected pair are always set to the same values.
        activity.currentTrack = track
        activity.currentClip = clip
        activity.selectedTrack = track
        activity.selectedClip = clip
        // With nothing selected the video tool view is shown, with its clip flag false.
        activity.showTrackToolView(track?.type ?: TrackType.VIDEO, clip != null)
        showClipMenu(track, clip)
        // A text, pip or sticker clip (the kinds the preview hit-tests) gets its box on the preview, where a drag
        // transforms it; any other selection clears the preview's.
        val editView = activity.binding.editView
        if (clip != null && track != null && track.type in PREVIEW_TRACKS) {
            if (editView.selectClip != clip) editView.updateSelectedClip(clip)
        } else {
            EditView.clearSelection(editView)
        }
    }

    /**
     * The tool strip follows the selection: a selected clip opens the menu of its kind (EditMode's
     * *_EDIT entries), and with nothing selected the strip goes back to the menu it came from. As
     * in EditToolView.setVideoMode, only the first switch away from a plain menu is remembered.
     */
    private fun showClipMenu(track: Track?, clip: Clip?) {
        val tools = activity.binding.editToolView
        // A photo on the video track opens PHOTO_EDIT, while an audio clip on any audio track
        // opens AUDIO_EDIT.
        val mode = if (track == null || clip == null) null else when (track.type) {
            TrackType.VIDEO -> if (clip.type == ClipType.VIDEO) EditMode.VIDEO_EDIT else EditMode.PHOTO_EDIT
            TrackType.PIP -> EditMode.PIP_EDIT
            TrackType.AUDIO -> EditMode.AUDIO_EDIT
            TrackType.TEXT -> EditMode.SUBTITLE_EDIT
            TrackType.STICKER -> EditMode.STICKER_EDIT
        }
        if (mode != null) {
            // Selecting another clip of the same kind leaves both the menu and the stack
            // untouched.
            if (tools.editMode == mode) return
            // From MAIN, selecting a video clip stores MAIN; selecting a sticker next switches to
            // STICKER_EDIT without storing VIDEO_EDIT, so clearing the selection returns to MAIN.
            if (tools.modeStack.isEmpty()) tools.modeStack.push(tools.editMode)
            tools.editMode = mode
            tools.refreshMenu()
        } else if (tools.editMode in CLIP_MENUS) {
            // A null from poll falls back to MAIN.
            tools.editMode = tools.modeStack.poll() ?: EditMode.MAIN
            tools.refreshMenu()
        }
    }

    companion object {
        private val PREVIEW_TRACKS = setOf(TrackType.TEXT, TrackType.PIP, TrackType.STICKER)

        private val CLIP_MENUS = setOf(
            EditMode.VIDEO_EDIT, EditMode.PHOTO_EDIT, EditMode.PIP_EDIT,
            EditMode.AUDIO_EDIT, EditMode.SUBTITLE_EDIT, EditMode.STICKER_EDIT,
        )
    }

    override fun seekToProgress(progress: Float) {
        // Progress is a share of the whole timeline: 0.25 of a duration of 8,000,000 seeks to
        // 2,000,000, truncated to a whole number.
        activity.player.seekTo((activity.player.timeline.durationUs() * progress).toLong())
    }

    override fun onMoving() {
        // Playback pauses as soon as a drag or trim starts moving.
        activity.pausePlayback()
    }

    override fun onVideoClipDragged(track: Track, clip: Clip, index: Int) {
        // As with the other recorders, the drag is recorded first and then applied by redo.
        val action = DragVideoAction(track, clip, index)
        execute(activity, action)
        action.redo()
    }

    override fun onClipMoved(track: Track, clip: Clip, toTrack: Track, newStart: Long, newEnd: Long) {
        // A move can change the track as well as the time: toTrack, newStart and newEnd give the
        // clip's new place.
        val action = DragNoVideoAction(track, clip, toTrack, newStart, newEnd)
        execute(activity, action)
        action.redo()
    }

    override fun onTimeChanged(track: Track, clip: Clip, oldClip: Clip) {
        // The view has already trimmed the clip; the action keeps the old copy for undo.
        val action = TimeChangingCutAction(track, clip, oldClip)
        execute(activity, action)
        // Unlike the other recorders this one never calls redo, because the change is already
        // applied; the track is only redrawn.
        activity.refreshTrack(track)
    }
}
