/*
 * Sets up the editor's renderer, player and timeline in onCreate, restores any recovered undo and
 * redo stacks and wires each view's listeners. Edits change player.timeline's track and clip lists
 * through methods such as insertClipInTrack, deleteClip and replaceClip. Each of these ends in
 * refreshTrack, so the delete button, the player's duration, the preview and the timeline view
 * catch up. Undoable edits are handed to actionManager and then applied by the action's redo(). On
 * the video track, clips are kept end to end by layVideoClipsFrom and recalculateVideoTimes; other
 * tracks keep the times they were given.
 */
package com.rallevex.player.ui

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.rallevex.recgo.BaseActivity3
import androidx.core.view.doOnLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.rallevex.player.model.Clip
import com.rallevex.player.ui.action.AddMultiAction
import com.rallevex.player.ui.action.CutAction
import com.rallevex.player.model.ClipType
import com.rallevex.player.model.MediaSource
import com.rallevex.player.model.SourceType
import com.rallevex.player.model.Timeline
import com.rallevex.player.model.Track
import com.rallevex.player.model.TrackType
import com.rallevex.recgo.ActionManager
import com.rallevex.recgo.AudioCodecManager
import com.rallevex.recgo.CodecManager
import com.rallevex.recgo.TaskPool
import com.rallevex.recgo.ClipEditRecord
import com.rallevex.recgo.EditState
import com.rallevex.recgo.GlRenderThread
import com.rallevex.recgo.LazyValue
import com.rallevex.recgo.MediaLoader
import com.rallevex.recgo.MediaPlayer2
import com.rallevex.recgo.PlayerLayoutBinding
import com.rallevex.recgo.PreviewCallback
import com.rallevex.recgo.PreviewPreparedListener
import com.rallevex.recgo.PreviewSlideListener
import com.rallevex.recgo.PreviewSurfaceListener
import com.rallevex.recgo.Provider3
import com.rallevex.recgo.R
import com.rallevex.recgo.RecgoStore
import com.rallevex.recgo.ValueCallback3
import com.rallevex.recgo.loadOldActions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.util.Stack

/**
 * The editor screen: a preview on top (EditView over the GL surface), the timeline below it and
 * the tool strip at the bottom. It holds the timeline through its player, keeps the edit history
 * in [actionManager] and applies the model changes that the actions in player/ui/action ask for.
 * VideoEditActivity (through BaseEditActivity) supplies loading, saving and the dialogs.
 */
abstract class PreviewActivity : BaseActivity3() {
    /**
     * Set in onCreate; reading any of these three before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: PlayerLayoutBinding
    lateinit var player: MediaPlayer2
    lateinit var render: GlRenderThread

    /**
     * Holds the undo and redo stacks that onCreate fills from recovery and that the undo, redo and
     * timeline-view listeners act on.
     */
    @JvmField
    val actionManager = ActionManager(this)

    /** Clip and track chosen on the timeline (null when nothing is selected). */
    @JvmField
    var currentClip: Clip? = null

    @JvmField
    var currentTrack: Track? = null

    /** The selection as the drag actions see it; kept in step with currentClip/currentTrack. */
    @JvmField
    var selectedClip: Clip? = null

    @JvmField
    var selectedTrack: Track? = null

    /** False while one tap is being handled, so a second tap does not start a second operation. */
    @JvmField
    var canOperate = true

    /** Set once the preview surface has been handed to the renderer. */
    @JvmField
    var initialized = false

    /** A sticker track added for a sticker that the panel has not confirmed yet. */
    @JvmField
    var pendingStickerTrack: Track? = null

    /**
     * The pending sticker's name. It is set together with pendingStickerTrack and cleared with it
     * in discardPendingSticker; a local sticker leaves it unchanged.
     */
    @JvmField
    var pendingTag: String? = null

    /** Picture-in-picture recording wants the camera as well as the microphone. */
    var showProgressDialog = false

    /** Clip states saved before a panel changes them, so the panel can put them back. */
    val editHistory = Stack<ClipEditRecord>()

    /**
     * A scope of its own rather than lifecycleScope, so the cleanup that onDestroy launches on it
     * is not cancelled along with the activity's lifecycle. SupervisorJob keeps one failed child
     * from cancelling the others.
     */
    val backgroundScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    @JvmField
    val lazyScope = LazyValue<Any>(Provider3 { lifecycleScope })

    abstract val editState: EditState
    /** The editor's media context (decoders, text and image loading, filter use counts). */
    abstract val editorViewModel: MediaLoader

    abstract fun onBackPressedAction()
    abstract fun parseTimeline(json: String): Timeline
    abstract fun showAdPrompt()
    abstract fun shouldShowCameraDialog(): Boolean
    abstract fun loadTips()
    abstract fun restoreHistoryFromRecovery(): Pair<Stack<com.rallevex.player.ui.action.BaseAction>, Stack<com.rallevex.player.ui.action.BaseAction>>
    abstract fun loadTimelineFromIntent(): Timeline
    abstract fun saveProject()
    abstract fun openAlbum(callback: PreviewCallback)
    abstract fun showPermissionDialog(permission: String)

    /**
     * The abstract editorViewModel, loadTimelineFromIntent and restoreHistoryFromRecovery are
     * called here, so a subclass must have them ready before its own onCreate body runs. The order
     * matters: the binding is set first, render is built before the player that takes it, and the
     * timeline is set before anything reads player.timeline.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_preview)
        render = GlRenderThread(editorViewModel)
        player = MediaPlayer2(editorViewModel, render, CodecManager(), AudioCodecManager(0), TaskPool(1), true)
        player.setTimeline(loadTimelineFromIntent())
        // The player's position and duration reach the time texts and the timeline (ProgressHandler's editor kind).
        player.addListener(com.rallevex.recgo.ProgressHandler(2, this))
        val history = restoreHistoryFromRecovery()
        // A recovered edit history goes back to the action manager that undo and redo work on.
        actionManager.undoStack.addAll(history.first)
        actionManager.redoStack.addAll(history.second)
        // Undo and redo each start enabled only when their recovered stack has entries.
        binding.undoButton.isEnabled = history.first.isNotEmpty()
        binding.redoButton.isEnabled = history.second.isNotEmpty()
        // The crash save (RecgoStore.cachedHelper) holds the edit in progress: the timeline and its history.
        RecgoStore.cachedHelper?.let {
            // These are the player's and the manager's own objects, not copies, so later edits
            // show up in the crash save without being assigned again.
            it.timeline = player.timeline
            it.undoStack = actionManager.undoStack
            it.redoStack = actionManager.redoStack
        }
        binding.timeLineView.timeLine = player.timeline
        binding.timeLineView.listener = actionManager
        // The undo, redo, play and first-tool buttons, the tool view's state changes and the edit
        // view's gestures all go to PreviewCallback, each with its own kind number.
        binding.undoButton.setOnClickListener { PreviewCallback(this, 5).invoke(it) }
        binding.redoButton.setOnClickListener { PreviewCallback(this, 6).invoke(it) }
        binding.playPauseButton.setOnClickListener { PreviewCallback(this, 3).invoke(it) }
        binding.firstToolButton.setOnClickListener { PreviewCallback(this, 4).invoke(it) }
        binding.closeButton.setOnClickListener { onBackPressedAction() }
        binding.editToolView.setStateChangeListener(PreviewCallback(this, 1))
        // The tools not opened yet (the "old_actions" list) get their "new" badge.
        lifecycleScope.launch(Dispatchers.IO) { loadOldActions() }
        binding.editView.setGestureCallback(PreviewCallback(this, 0))
        binding.editView.setSurfaceTextureListener(PreviewSurfaceListener(this))
        // The edit view, the timeline view and the crash save all share this one player.timeline
        // object.
        binding.editView.setTimeline(player.timeline)
        // One listener hears the player's prepare and the add-video button's clicks.
        val prepared = PreviewPreparedListener(this)
        player.renderer = prepared
        binding.addVideoButton.listener = prepared
    }

    override fun onDestroy() {
        // Dispatchers.Main.immediate runs the cleanup at once, without posting it, when already on
        // the main thread, which onDestroy is.
        super.onDestroy()
        // PreviewCleanupContinuation stops the thumbnail workers, empties their caches and releases the player.
        @Suppress("UNCHECKED_CAST")
        backgroundScope.launch(Dispatchers.Main.immediate,
            block = com.rallevex.recgo.PreviewCleanupContinuation(this, null) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * The media picker that the add-video button opens (request 1001) hands back a timeline of the
     * picked items (ActionCallback4 1): their clips go to the end of the video track as one
     * undoable add (AddMultiAction).
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request, or a cancelled pick, is ignored.
        if (requestCode != 1001 || resultCode != RESULT_OK) return
        val json = data?.getStringExtra("timeline") ?: return
        // Clips go to the first video track; with no video track nothing happens. For example,
        // with 3 clips already there, the picked clips are inserted from index 3, after the
        // existing ones.
        val track = player.timeline.tracks.firstOrNull { it.type == TrackType.VIDEO } ?: return
        val trackIndex = player.timeline.tracks.indexOf(track)
        // Only clips from the picked timeline's video tracks are taken, in track order; an empty
        // pick adds nothing and records no action.
        val picked = parseTimeline(json).tracks.filter { it.type == TrackType.VIDEO }.flatMap { it.clips }
        if (picked.isEmpty()) return
        val action = AddMultiAction(track, picked.toMutableList(), trackIndex, track.clips.size)
        // The action goes to the manager first and is applied by redo() afterwards, so the model
        // change itself happens through redo.
        actionManager.execute(this, action)
        action.redo()
    }

    fun showToast(resId: Int) {
        // A resId of 0 means no message, so nothing is shown.
        if (resId != 0) Toast.makeText(this, resId, Toast.LENGTH_SHORT).show()
    }

    fun showPanel(panel: Fragment) {
        // Playback pauses before the panel opens, and the panel replaces any panel already in
        // panelContainer.
        pausePlayback()
        supportFragmentManager.beginTransaction().replace(R.id.panelContainer, panel).commitAllowingStateLoss()
        // Once in and laid out, the panel slides up from its own height (PreviewSlideListener), as it slides down when it closes.
        binding.fragmentContainer.post {
            binding.fragmentContainer.doOnLayout {
                ValueAnimator.ofFloat(0f, 1f).apply {
                    addUpdateListener(PreviewSlideListener(this@PreviewActivity, it.height.toFloat()))
                    duration = 200
                    start()
                }
            }
        }
    }

    fun clearPendingPanels() {
        val transaction = supportFragmentManager.beginTransaction()
        // Removes every fragment the manager holds, not only panels, in a single transaction.
        supportFragmentManager.fragments.forEach { transaction.remove(it) }
        transaction.commitAllowingStateLoss()
    }

    fun startPlayback() {
        player.play()
        // The button's selected state follows playback: set while playing and cleared in
        // pausePlayback.
        binding.playPauseButton.isSelected = true
    }

    fun pausePlayback() {
        player.pauseInternal()
        binding.playPauseButton.isSelected = false
    }

    /** Puts the clip into the track at clipIndex, adding the track at trackIndex if it is gone. */
    fun insertClipInTrack(track: Track, clip: Clip, trackIndex: Int, clipIndex: Int) {
        val tracks = player.timeline.tracks
        if (!tracks.contains(track)) {
            // minOf clamps both indices: with 3 tracks, a trackIndex of 5 appends the track at 3,
            // and a clipIndex past the end appends the clip. Video clips are then laid out again
            // from the inserted position; other tracks are only refreshed.
            tracks.add(minOf(trackIndex, tracks.size), track)
        }
        val index = minOf(clipIndex, track.clips.size)
        track.clips.add(index, clip)
        if (track.type == TrackType.VIDEO) layVideoClipsFrom(track, index) else refreshTrack(track)
    }

    /**
     * Lays the video clips from [index] on behind their predecessors, each keeping its duration; a clip
     * that already starts later (a cut's second half, 1 us after the first) keeps its start, so undo and
     * redo give back the exact times.
     */
    private fun layVideoClipsFrom(track: Track, index: Int) {
        // Example: the previous clip ends at 4000000 and the next starts at 3000000 with a
        // duration of 2000000, so it moves to 4000000–6000000; a clip already starting at 7000000
        // keeps that start.
        var end = if (index > 0) track.clips[index - 1].mediaEnd else 0L
        for (clip in track.clips.subList(index, track.clips.size)) {
            val duration = clip.durationUs
            clip.mediaStart = maxOf(clip.mediaStart, end)
            clip.mediaEnd = clip.mediaStart + duration
            end = clip.mediaEnd
        }
        refreshTrack(track)
    }

    /** Removes the clip from whichever track holds it; an emptied track other than video goes too. */
    fun deleteClip(clip: Clip) {
        // A clip that is in no track is ignored, and only the first track holding it is changed.
        val track = player.timeline.tracks.firstOrNull { it.clips.contains(clip) } ?: return
        track.removeClip(clip)
        // The video track stays even when it is empty.
        if (track.clips.isEmpty() && track.type != TrackType.VIDEO) {
            player.timeline.tracks.remove(track)
        }
        player.removeClip(clip)
        // The timeline selection is cleared only when the deleted clip is the current one.
        if (clip == currentClip) binding.timeLineView.clearSelection()
        if (track.type == TrackType.VIDEO) recalculateVideoTimes(track) else refreshTrack(track)
    }

    /** Lays the clips of the video track end to end again, each keeping its own duration. */
    fun recalculateVideoTimes(track: Track) {
        // Unlike layVideoClipsFrom, this ignores the existing starts: durations of 2000000 and
        // 3000000 give 0–2000000 and 2000000–5000000, closing any gap a delete left.
        var start = 0L
        for (clip in track.clips) {
            val duration = clip.durationUs
            clip.mediaStart = start
            clip.mediaEnd = start + duration
            start = clip.mediaEnd
        }
        refreshTrack(track)
    }

    fun refreshTrack(track: Track) {
        // Delete is enabled only while the video track has more than one clip; the player then
        // recomputes its duration and refreshes before the timeline redraws.
        binding.timeLineToolView.setDeleteEnabled(player.timeline.tracks.first { it.type == TrackType.VIDEO }.clips.size > 1)
        player.updateDuration()
        player.refresh()
        binding.timeLineView.invalidate()
    }

    fun refreshEditor() {
        // Redraws the menu and the timeline only; unlike refreshTrack, it leaves the player
        // untouched.
        binding.editToolView.refreshMenu()
        binding.timeLineView.invalidate()
    }

    /** Splits the selected video clip at the playhead into two clips, as one undoable cut. */
    fun cutCurrentVideo(timeline: Timeline) {
        val track = currentTrack ?: return
        val clip = currentClip ?: return
        // The cut happens only when the playhead is strictly inside the clip; at either edge, or
        // outside it, nothing is recorded. For example, a clip at 0–5000000 with the playhead at
        // 2000000 gives a copy starting at 2000000.
        val time = binding.timeLineView.currentTime
        if (time <= clip.mediaStart || time >= clip.mediaEnd) return
        val second = clip.copyWithNewId()
        second.mediaStart = time
        val action = CutAction(track, clip, second)
        actionManager.execute(this, action)
        action.redo()
    }

    fun addTextClip(clip: Clip) {
        // Each text clip gets a new text track of its own, and the insert is recorded through the
        // action manager.
        val track = player.timeline.addTrack(TrackType.TEXT, ArrayList())
        actionManager.insertClip(this, track, clip, player.timeline.tracks.indexOf(track))
    }

    fun addStickerFromPath(path: String, name: String, local: Boolean) {
        val start = binding.timeLineView.currentTime
        // The sticker starts at the playhead and lasts 3000000 us, which is three seconds;
        // isPreview is true only for a sticker picked in the panel.
        val clip = Clip(MediaSource(SourceType.FILE, path, title = name), start, start + 3000000L, type = ClipType.IMAGE, isPreview = !local)
        // A sticker picked in the panel only shows until the panel's done (PreviewActionHandler 0) records
        // its add as one undo step (a later pick replaces it); a local image has no panel and is recorded now.
        pendingStickerTrack?.let { player.timeline.tracks.remove(it) }
        val track = player.timeline.addTrack(TrackType.STICKER, ArrayList())
        if (local) {
            pendingStickerTrack = null
            actionManager.insertClip(this, track, clip, player.timeline.tracks.indexOf(track))
            return
        }
        pendingStickerTrack = track
        pendingTag = name
        insertClipInTrack(track, clip, player.timeline.tracks.indexOf(track), 0)
    }

    fun discardPendingSticker() {
        // Without a pending sticker this only clears the fields and refreshes the editor.
        pendingStickerTrack?.let { player.timeline.tracks.remove(it) }
        pendingStickerTrack = null
        pendingTag = null
        refreshEditor()
    }

    fun showTrackToolView(type: TrackType, selected: Boolean) {
        // The timeline shows the given track type; the tool strip is visible only while the track
        // is selected, and its listener is set only then.
        binding.timeLineView.showTrackType = type
        binding.timeLineToolView.visibility = if (selected) View.VISIBLE else View.GONE
        // The strip's copy/split/delete work on this editor's timeline (its listener goes on detach); delete keeps the
        // video track's last clip (the player needs one), here and on each change of a track (refreshTrack).
        if (selected) binding.timeLineToolView.setListener(com.rallevex.recgo.ToolActionHandler(this, player.timeline))
        binding.timeLineToolView.setDeleteEnabled(player.timeline.tracks.first { it.type == TrackType.VIDEO }.clips.size > 1)
        binding.timeLineView.invalidate()
    }

    /** Puts newClip where oldClip stands in its track (a text edit swaps the whole clip). */
    fun replaceClip(oldClip: Clip, newClip: Clip) {
        val track = player.timeline.tracks.firstOrNull { it.clips.contains(oldClip) } ?: return
        // The new clip takes the old one's index, so the order and its neighbours are unchanged,
        // and the selection fields follow the swap. A clip that is in no track is ignored.
        track.clips[track.clips.indexOf(oldClip)] = newClip
        if (currentClip == oldClip) currentClip = newClip
        if (selectedClip == oldClip) selectedClip = newClip
        refreshTrack(track)
    }

    abstract fun openTextEditor(clip: Clip)

    abstract fun showExportDialog()

    abstract fun startPip()

    /** Asks for one runtime permission (camera or microphone) for picture-in-picture recording. */
    fun beginTrace(permission: String) {
        // 2001 is the request code that the permission result comes back with.
        requestPermissions(arrayOf(permission), 2001)
    }

    companion object {
        @JvmField
        var INITIAL_STATE = 0
    }
}
