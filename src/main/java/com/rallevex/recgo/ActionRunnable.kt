/*
 * Runs one editor command per _id, fixed at construction, against the preview activity's current
 * clip, current track, timeline and player. Most ids open a panel whose listener is a callback
 * built from the same activity; the copy and delete ids record through the activity's
 * ActionManager so they can be undone. Id 19 checks camera and microphone and falls back to id 20
 * for the permission request. Every branch returns Unit except id 3.
 */
package com.rallevex.recgo

import kotlin.Unit
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import android.Manifest
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.rallevex.player.model.Clip
import com.rallevex.player.model.ClipType
import com.rallevex.player.model.MediaSource
import com.rallevex.player.model.SourceType
import com.rallevex.player.model.TextSource
import com.rallevex.player.model.TrackType
import com.rallevex.player.ui.PreviewActivity
import com.rallevex.player.ui.action.AddAction
import com.rallevex.player.ui.action.CopyAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.UUID
import com.rallevex.recgo.PermissionRequests.requestPermissions

/**
 * Runs one of several preview actions chosen by _id (EditActionCallbacks holds ids 0-19); ids not listed fall through to resetting the
 * player.
 */
class ActionRunnable(
    private val activity: PreviewActivity,
    private val _id: Int
) : Provider3 {

    /**
     * Because the same instance always runs the same branch, one instance can be stored as a
     * button's action and invoked again and again.
     */
    override fun invoke(): Any? {
        when (_id) {
            0 -> {
                // Nothing happens without a selected clip; the panel starts at the clip's volume
                // and offers the global option only for a clip on a video track.
                val clip = activity.currentClip ?: return Unit
                val volume = clip.volume
                val isVideo = activity.currentTrack!!.type == TrackType.VIDEO
                val volumeCallback = VolumeCallback(clip, activity)
                val volumePanel = SliderState()
                volumePanel.volume = volume
                volumePanel.showGlobalOption = isVideo
                volumePanel.listener = volumeCallback
                activity.showPanel(volumePanel)
                return Unit
            }
            1 -> {
                activity.showTrackToolView(TrackType.TEXT, false)
                return Unit
            }
            2 -> {
                val currentClip = activity.currentClip ?: return Unit
                val currentTrack = activity.currentTrack ?: return Unit

                // The analytics event is sent only for image clips, and only when
                // Analytics3.sharedHv is set.
                if (currentClip.type == ClipType.IMAGE && Analytics3.sharedHv != null) {
                    Analytics2.logEventWithLocale(activity, "existed_sticker_click", "复制")
                }

                // Text clips are copied field by field with a fresh TextSource so the copy does
                // not share text state with the original; other clips use copyWithNewId.
                val newClip = if (activity.currentClip!!.type != ClipType.TEXT) {
                    activity.currentClip!!.copyWithNewId()
                } else {
                    val src = activity.currentClip!!.mediaSource
                    activity.currentClip!!.copy(
                        mediaSource = src.copy(textSource = src.textSource!!.copy()),
                        uuid = UUID.randomUUID().toString()
                    )
                }

                activity.currentClip!!.visible = true

                // A duplicate of a video clip stays on the current video track, while any other
                // clip type gets a new track of the same type appended to the timeline.
                val targetTrack = if (currentTrack.type == TrackType.VIDEO) {
                    activity.currentTrack!!
                } else {
                    activity.player.timeline.addTrack(currentTrack.type, ArrayList())
                }

                val actionManager = activity.actionManager
                // The index is the target track's position, which is the appended track for
                // non-video copies and the current track for a video copy.
                val trackIndex = activity.player.timeline.tracks.indexOf(targetTrack)
                // Appending at clips.size places the copy after every existing clip, so with 3
                // clips it goes to index 3.
                val clipIndex = targetTrack.clips.size
                // trackIndex and clipIndex are read before redo adds the clip, so they name the
                // slot the copy will fill.
                val add: AddAction = CopyAction(targetTrack, newClip, trackIndex, clipIndex)
                actionManager.execute(activity, add)
                // redo is called right after execute, so the copy is inserted here in addition to
                // whatever execute does.
                add.redo()
                // Focus moves to the copy, which is on the timeline only once redo has run.
                activity.binding.timeLineView.focusClip(newClip)
                return Unit
            }
            3 -> {
                val timeLine = activity.binding.timeLineView
                val videoTrack = timeLine.currentVideoClip
                if (videoTrack != null) {
                    timeLine.focusClip(videoTrack)
                }
                // Returns true only when a current video clip exists and its type is VIDEO; every
                // other branch returns Unit.
                return videoTrack?.type == ClipType.VIDEO
            }
            4 -> {
                val clip = activity.currentClip ?: return Unit
                // Both the selected and the applied filter start from the clip's own filter, so
                // the panel opens with the two equal.
                val filterCallback = FilterCallback(activity, 1)
                val panelFragment = FilterPanelFragment()
                panelFragment.selectedFilterId = clip.filterID
                panelFragment.appliedFilterId = clip.filterID
                panelFragment.listener = filterCallback
                activity.showPanel(panelFragment)
                return Unit
            }
            5 -> {
                // The guard looks only at the first video track: with a lone clip on it and a text
                // clip selected, the removal goes ahead; with that lone video clip selected,
                // nothing happens.
                val videoTrack = activity.player.timeline.tracks.firstOrNull { it.type == TrackType.VIDEO }
                // Removal is skipped when the clip would be the only one left on the first video
                // track, so that track is never emptied this way.
                if (videoTrack != null && (
                        videoTrack.clips.size > 1 || videoTrack != activity.currentTrack
                    ) && activity.currentTrack != null && activity.currentClip != null
                ) {
                    if (activity.currentClip!!.type == ClipType.IMAGE && Analytics3.sharedHv != null) {
                        Analytics2.logEventWithLocale(activity, "existed_sticker_click", "删除")
                    }
                    // Both indices are taken before removal, so DeleteAction records the slot the
                    // clip held.
                    activity.actionManager.remove(
                        activity,
                        activity.currentTrack!!,
                        activity.currentClip!!,
                        activity.player.timeline.tracks.indexOf(activity.currentTrack!!),
                        activity.currentTrack!!.clips.indexOf(activity.currentClip!!)
                    )
                }
                return Unit
            }
            6 -> {
                // New text clip lasting three seconds from the current position
                activity.openTextEditor(
                    Clip(
                        MediaSource(SourceType.TEXT, "", TextSource("")),
                        activity.binding.timeLineView.currentTime,
                        activity.binding.timeLineView.currentTime + 3000000,
                        type = ClipType.TEXT
                    )
                )
                return Unit
            }
            7 -> {
                val clip = activity.currentClip
                if (clip != null) {
                    // Opens the editor on the selected clip itself rather than on a new one; with
                    // nothing selected this id does nothing.
                    activity.openTextEditor(clip)
                }
                return Unit
            }
            8 -> {
                // The audio permission result goes to PreviewCallback kind 8; the album and music
                // ids use kinds 7 and 12 of the same class.
                requestPermissions(activity, PreviewCallback(activity, 8), PermissionConstants.AUDIO_PERMISSION)
                return Unit
            }
            9 -> {
                val bottomSheetDialogFragment = StickerPanelFragment()
                // The sticker panel's handler is PreviewActionHandler kind 0; the aspect ratio
                // panel uses kind 1.
                bottomSheetDialogFragment.listener = PreviewActionHandler(activity, 0)
                activity.showPanel(bottomSheetDialogFragment)
                return Unit
            }
            10 -> {
                activity.openAlbum(PreviewCallback(activity, 7))
                return Unit
            }
            11 -> {
                val clip = activity.currentClip ?: return Unit
                val lambda = DispatchLambda(1, activity)
                val rotatePanelFragment = RotateFragment()
                // The working and the applied rotation and flip both start from the clip, as with
                // the filter panel.
                rotatePanelFragment.degree = clip.degree
                rotatePanelFragment.appliedDegree = clip.degree
                rotatePanelFragment.isFlipped = clip.fliped
                rotatePanelFragment.appliedFlipped = clip.fliped
                rotatePanelFragment.listener = lambda
                activity.showPanel(rotatePanelFragment)
                return Unit
            }
            12 -> {
                val actionHandler = PreviewActionHandler(activity, 1)
                val rawBgcParams = activity.player.timeline.rawBackgroundCanvasParams
                val aspectRatioFragment = AspectRatioFragment()
                // original and current come from two separate copy() calls on the timeline's raw
                // canvas params.
                aspectRatioFragment.original = rawBgcParams.copy()
                aspectRatioFragment.current = rawBgcParams.copy()
                aspectRatioFragment.listener = actionHandler
                activity.showPanel(aspectRatioFragment)
                return Unit
            }
            13 -> {
                activity.cutCurrentVideo(activity.player.timeline)
                return Unit
            }
            14 -> {
                // Only acts when a clip is selected; the timeline view clears its own selection.
                if (activity.currentClip != null) {
                    activity.binding.timeLineView.clearSelection()
                }
                return Unit
            }
            15 -> {
                // Opens the video tool view with its clip flag true, unlike the text, audio,
                // sticker and pip ids, which pass false.
                activity.showTrackToolView(TrackType.VIDEO, true)
                return Unit
            }
            16 -> {
                activity.showTrackToolView(TrackType.AUDIO, false)
                return Unit
            }
            17 -> {
                // The sticker tool goes into the "old_actions" list, so the next editor shows it without its badge.
                @Suppress("UNCHECKED_CAST")
                activity.backgroundScope.launch(Dispatchers.IO,
                    block = OldActionsRecorder(activity, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
                // The sticker tool (action id 6) is no longer new: its badge goes.
                (activity.binding.editToolView.newActions as MutableSet<Int>).remove(6)
                activity.binding.editToolView.updateNewActionFlags()
                activity.showTrackToolView(TrackType.STICKER, false)
                return Unit
            }
            18 -> {
                activity.showTrackToolView(TrackType.PIP, false)
                return Unit
            }
            19 -> {
                // A result of 0 is PERMISSION_GRANTED; picture-in-picture starts at once only when
                // both permissions are granted and both devices are usable.
                if (activity.checkSelfPermission(Manifest.permission.CAMERA) == 0 &&
                    AppUtils.isCameraUsable(activity) &&
                    activity.checkSelfPermission(Manifest.permission.RECORD_AUDIO) == 0 &&
                    AppUtils.isMicrophoneUsable()
                ) {
                    // On this path startPip runs at once, with no refreshEditor and no explanation
                    // dialog.
                    activity.startPip()
                    return Unit
                }
                // Id 20 asks the system for camera and audio permissions; it runs at once if they
                // are already granted, otherwise only after the user taps allow.
                val lambda = ActionRunnable(activity, 20)
                // The editor is refreshed before either the direct request or the dialog.
                activity.refreshEditor()
                // Permissions that are held while a device is not usable also reach here; then id
                // 20 runs at once instead of the dialog.
                if (AppUtils.hasPermissions(
                        activity,
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO
                    )
                ) {
                    lambda.invoke()
                    return Unit
                }
                // The explanation view is inflated without a parent and becomes the dialog's whole
                // content; the title or tip stays unset if its id is missing.
                val permissionView = LayoutInflater.from(activity)
                    .inflate(R.layout.layout_request_system_permission_dialog_desc, null)
                val container = permissionView as ViewGroup
                val titleView = permissionView.findViewById<TextView?>(R.id.tv_title)
                titleView?.text = activity.getString(R.string.permission_request_title)
                val tipView = permissionView.findViewById<TextView?>(R.id.tv_tip)
                // The tip gives the two reasons as numbered lines, camera first and then audio.
                tipView?.text = "1.${activity.getString(R.string.permission_request_camera_for_pip)}\n" +
                    "2.${activity.getString(R.string.permission_request_audio_for_record)}"
                // Both buttons start with ButtonClickListener(1); show() comes first because the
                // buttons can be fetched and restyled only once the dialog is shown.
                val dialog = MaterialAlertDialogBuilder(activity, 0)
                    .setView(container)
                    .setNegativeButton(R.string.deny, ButtonClickListener(1))
                    .setPositiveButton(R.string.allow, ButtonClickListener(1))
                    .show()
                // The dialog cannot be dismissed by back or outside taps, so the user must pick
                // deny or allow.
                dialog.setCancelable(false)
                (dialog.getButton(-2) as? TextView)?.apply {
                    setTextColor(Color.parseColor("#2781FF"))
                    isAllCaps = false
                }
                (dialog.getButton(-1) as? TextView)?.apply {
                    setTextColor(Color.parseColor("#2781FF"))
                    isAllCaps = false
                }
                // Replacing the click listener keeps the dialog from auto-dismissing before the
                // permission request is dispatched.
                dialog.getButton(-1).setOnClickListener(
                    ClickListenerDispatcher(dialog, 2, lambda)
                )
                // Deny gets its own listener built from the dialog, so it no longer uses the
                // builder's one.
                dialog.getButton(-2).setOnClickListener(
                    DialogDismissListener(dialog, 0)
                )
                return Unit
            }
            20 -> {
                // The request time is passed to the result callback along with the activity.
                val time = System.currentTimeMillis()
                requestPermissions(
                    activity,
                    PreviewPermissionHandler(activity, time, 0),
                    Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO
                )
                return Unit
            }
            21 -> {
                val tabFragment = MusicPanel()
                // The music panel reports through PreviewCallback kind 12.
                tabFragment.callback = PreviewCallback(activity, 12)
                activity.showPanel(tabFragment)
                return Unit
            }
            else -> {
                // Any other id, including a negative one, resets the player.
                activity.player.resetPlayer()
                return Unit
            }
        }
    }
}
