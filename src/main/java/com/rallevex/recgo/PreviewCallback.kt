/*
 * A single callback class whose behavior is chosen by type, all bound to one PreviewActivity
 * editing screen. Types 0, 1 and 8 fill callback holders with further PreviewCallback,
 * ActionRunnable and related handlers tied to the same activity. The other types act directly:
 * committing text, play/pause, export, undo, redo, stickers, music, permission checks, clip taps
 * and clip removal. Type 9 returns a Boolean and every other type returns Unit. Undo and redo move
 * actions between the actionManager's two stacks and keep both toolbar buttons in step.
 */
package com.rallevex.recgo

import kotlin.Unit
import com.rallevex.player.model.Clip
import com.rallevex.player.model.ClipType
import com.rallevex.player.model.MediaSource
import com.rallevex.player.model.SourceType
import com.rallevex.player.model.TrackType
import com.rallevex.player.ui.PreviewActivity
import com.rallevex.player.ui.action.BaseAction
import com.rallevex.player.ui.widget.EditView
import com.rallevex.player.ui.panel.music.Music

class PreviewCallback(
    @JvmField val activity: PreviewActivity,
    @JvmField val type: Int
) : ValueCallback3 {

    override fun invoke(obj: Any?): Any {
        val previewActivity = activity
        return when (type) {
            0 -> {
                val gestureCallbacks = obj as GestureCallbacks
                // Type 9 is the clip filter: it accepts a clip only while the timeline playhead
                // lies within that clip's media range.
                gestureCallbacks.onClipFilter = PreviewCallback(previewActivity, 9)
                gestureCallbacks.onSwitch = SwitchFunction2(10, previewActivity)
                gestureCallbacks.onClipTap = PreviewCallback(previewActivity, 13)
                gestureCallbacks.onChanged = ActionRunnable(previewActivity, 22)
                gestureCallbacks.onTransform = PreviewActionHandler(previewActivity, 2)
                gestureCallbacks.callback = PreviewCallback(previewActivity, 14)
                Unit
            }
            1 -> {
                val editActionCallbacks = obj as EditActionCallbacks
                editActionCallbacks.onVolume = ActionRunnable(previewActivity, 0)
                editActionCallbacks.onMore = ActionRunnable(previewActivity, 11)
                editActionCallbacks.onRatio = ActionRunnable(previewActivity, 12)
                editActionCallbacks.onCut = ActionRunnable(previewActivity, 13)
                editActionCallbacks.onModeExit = ActionRunnable(previewActivity, 14)
                editActionCallbacks.mainRunnable = ActionRunnable(previewActivity, 15)
                editActionCallbacks.secondRunnable = ActionRunnable(previewActivity, 16)
                editActionCallbacks.fourthRunnable = ActionRunnable(previewActivity, 17)
                editActionCallbacks.firstRunnable = ActionRunnable(previewActivity, 18)
                editActionCallbacks.onAction41 = ActionRunnable(previewActivity, 19)
                editActionCallbacks.thirdRunnable = ActionRunnable(previewActivity, 1)
                editActionCallbacks.onAction82 = ActionRunnable(previewActivity, 2)
                editActionCallbacks.onEdit = ActionRunnable(previewActivity, 3)
                editActionCallbacks.onFilter = ActionRunnable(previewActivity, 4)
                editActionCallbacks.onAction81 = ActionRunnable(previewActivity, 5)
                editActionCallbacks.onAction31 = ActionRunnable(previewActivity, 6)
                editActionCallbacks.onAction32 = ActionRunnable(previewActivity, 7)
                editActionCallbacks.onAction21 = ActionRunnable(previewActivity, 8)
                editActionCallbacks.onStickerSet = ActionRunnable(previewActivity, 9)
                editActionCallbacks.onStickerImage = ActionRunnable(previewActivity, 10)
                Unit
            }
            2 -> {
                val list = previewActivity.supportFragmentManager.fragments
                // Finish text editing when a text panel is open
                if (list.any { it is TextPanel }) {
                    // first cannot throw here, because the any check above has already found a
                    // TextPanel.
                    val textPanel = previewActivity.supportFragmentManager.fragments.first { it is TextPanel } as ITextPanel
                    textPanel.textChanged = true
                    textPanel.commitText()
                    if (previewActivity.currentClip == null) {
                        EditView.clearSelection(previewActivity.binding.editView)
                    }
                    // The early return leaves the other pending panels open while text editing is
                    // committed.
                    return Unit
                }
                // With no text panel open, the tap clears any pending panels instead.
                previewActivity.clearPendingPanels()
                Unit
            }
            3 -> {
                // An analytics event is logged before the toggle, chosen by whether the player is
                // currently playing.
                if (previewActivity.player.isPlaying()) {
                    run {
                        Analytics2.logEventWithLocale(previewActivity, "edit_page", "\u6682\u505c")
                    }
                    previewActivity.pausePlayback()
                } else {
                    run {
                        Analytics2.logEventWithLocale(previewActivity, "edit_page", "\u64ad\u653e")
                    }
                    previewActivity.startPlayback()
                }
                Unit
            }
            4 -> {
                // Playback is paused and timeline scrolling is halted before the export dialog
                // opens, so the position stays fixed.
                previewActivity.pausePlayback()
                previewActivity.binding.timeLineView.stopScroll()
                previewActivity.showExportDialog()
                Unit
            }
            5 -> {
                run {
                    Analytics2.logEventWithLocale(previewActivity, "edit_page", "\u64a4\u9500")
                }
                val manager = previewActivity.actionManager
                val undoStack = manager.undoStack
                // An empty undo stack yields a NoOpAction with count 0. That disables undo and
                // skips the toast. For example, with 3 actions queued, one is undone and moved
                // onto the redo stack, 2 remain, and undo stays enabled.
                val result: Pair<BaseAction, Int> = if (undoStack.isEmpty()) {
                    Pair(NoOpAction(), 0)
                } else {
                    val action = undoStack.pop()
                    action.undo()
                    manager.redoStack.push(action)
                    Pair(action, undoStack.size)
                }
                val action = result.first
                previewActivity.binding.undoButton.isEnabled = result.second > 0
                // Redo is enabled after every undo press, including one on an empty stack.
                previewActivity.binding.redoButton.isEnabled = true
                if (action !is NoOpAction) {
                    previewActivity.showToast(action.undoToastRes)
                }
                // The selected clip's view is refreshed and the player redrawn, because undo may
                // have changed that clip or the timeline.
                val selectClip = previewActivity.binding.editView.selectClip
                if (selectClip != null) {
                    previewActivity.binding.editView.updateSelectedClip(selectClip)
                }
                previewActivity.player.refresh()
                Unit
            }
            6 -> {
                run {
                    Analytics2.logEventWithLocale(previewActivity, "edit_page", "\u6062\u590d")
                }
                val manager = previewActivity.actionManager
                val redoStack = manager.redoStack
                // This mirrors undo. An empty redo stack gives a NoOpAction and disables redo,
                // while a redone action is pushed back onto the undo stack and re-enables undo.
                val result: Pair<BaseAction, Int> = if (redoStack.isEmpty()) {
                    Pair(NoOpAction(), 0)
                } else {
                    val action = redoStack.pop()
                    action.redo()
                    manager.undoStack.push(action)
                    Pair(action, redoStack.size)
                }
                val action = result.first
                previewActivity.binding.redoButton.isEnabled = result.second > 0
                previewActivity.binding.undoButton.isEnabled = true
                if (action !is NoOpAction) {
                    previewActivity.showToast(action.redoToastRes)
                }
                val selectClip = previewActivity.binding.editView.selectClip
                if (selectClip != null) {
                    previewActivity.binding.editView.updateSelectedClip(selectClip)
                }
                previewActivity.player.refresh()
                Unit
            }
            7 -> {
                val str = obj as String
                // The string argument is taken as a file path. The sticker is added from that path
                // with a fixed label and the final flag set to true.
                previewActivity.addStickerFromPath(str, "本地贴图", true)
                Unit
            }
            8 -> {
                val permissionCallbacks = obj as PermissionCallbacks
                // Only the finished callback is wired here. Other permission callbacks are left as
                // they were.
                permissionCallbacks.onFinished = ActionRunnable(previewActivity, 21)
                Unit
            }
            9 -> {
                val clip = obj as Clip
                val mediaStart = clip.mediaStart
                val mediaEnd = clip.mediaEnd
                val currentTime = previewActivity.binding.timeLineView.currentTime
                // The range check is inclusive at both ends. For example, with mediaStart 1000 and
                // mediaEnd 5000, a currentTime of 5000 returns true and 5001 returns false.
                mediaStart <= currentTime && currentTime <= mediaEnd
            }
            10 -> {
                previewActivity.showToast(R.string.need_permission_for_pip)
                Unit
            }
            11 -> {
                // Ask for the camera first, then for the microphone
                if (previewActivity.showProgressDialog) {
                    if (previewActivity.checkSelfPermission("android.permission.CAMERA") != 0) {
                        previewActivity.beginTrace("android.permission.CAMERA")
                        return Unit
                    }
                    if (!AppUtils.isCameraUsable(previewActivity)) {
                        previewActivity.beginTrace("android.permission.CAMERA")
                        return Unit
                    }
                }
                if (previewActivity.showProgressDialog) {
                    // When the microphone is both granted and usable, nothing is requested.
                    if (previewActivity.checkSelfPermission("android.permission.RECORD_AUDIO") == 0 &&
                        AppUtils.isMicrophoneUsable()
                    ) {
                        return Unit
                    }
                    previewActivity.beginTrace("android.permission.RECORD_AUDIO")
                }
                Unit
            }
            12 -> {
                // A null music selection does nothing.
                val music = obj as Music?
                if (music != null) {
                    // The clip starts at the player position, clamped to no less than 0, and runs
                    // for the full music duration. For example, position 2000 with durationUs 3000
                    // gives a clip from 2000 to 5000, using the whole source from 0.
                    val jMax = Math.max(0L, previewActivity.player.currentPosition)
                    val durationUs = music.durationUs
                    // Paths starting with "content:" are treated as content-provider sources, and
                    // anything else as a plain file.
                    val sourceType = if (music.filePath.startsWith("content:", false)) SourceType.CONTENT_PROVIDER else SourceType.FILE
                    val source = MediaSource(sourceType, music.filePath, title = music.name)
                    val clip = Clip(source, jMax, jMax + durationUs, 0L, durationUs, durationUs, type = ClipType.AUDIO)
                    // Every added music gets a new audio track. The clip is then inserted through
                    // actionManager at that track's index, so the insert can be undone.
                    val track = previewActivity.player.timeline.addTrack(TrackType.AUDIO, ArrayList())
                    previewActivity.actionManager.insertClip(
                        previewActivity,
                        track,
                        clip,
                        previewActivity.player.timeline.tracks.indexOf(track)
                    )
                }
                Unit
            }
            13 -> {
                val clip2 = obj as Clip
                // A text clip opens the TEXT tool and a video clip opens the PIP tool. Any other
                // clip type falls through to the STICKER tool.
                if (clip2.type == ClipType.TEXT) {
                    previewActivity.showTrackToolView(TrackType.TEXT, false)
                } else if (clip2.type == ClipType.VIDEO) {
                    previewActivity.showTrackToolView(TrackType.PIP, false)
                } else {
                    previewActivity.showTrackToolView(TrackType.STICKER, false)
                }
                Unit
            }
            else -> {
                val clip3 = obj as Clip
                // Only the current clip is removed. It first gets its view transform applied, then
                // is removed through actionManager so the removal can be undone. currentTrack must
                // be non-null here, or the !! throws. For any other clip, the selection is
                // cleared.
                if (previewActivity.currentClip == clip3) {
                    previewActivity.binding.editView.applyClipTransform(clip3)
                    previewActivity.actionManager.remove(
                        previewActivity,
                        previewActivity.currentTrack!!,
                        clip3,
                        previewActivity.player.timeline.tracks.indexOf(previewActivity.currentTrack!!),
                        previewActivity.currentTrack!!.clips.indexOf(clip3)
                    )
                } else {
                    EditView.clearSelection(previewActivity.binding.editView)
                }
                // Any open text panel is committed in either case. Unlike type 2, this case
                // tolerates having no panel open.
                val textPanel = previewActivity.supportFragmentManager.fragments.firstOrNull { it is TextPanel } as? ITextPanel
                if (textPanel != null) {
                    textPanel.textChanged = true
                    textPanel.commitText()
                }
                Unit
            }
        }
    }
}
