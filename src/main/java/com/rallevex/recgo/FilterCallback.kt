/*
 * Handles two kinds of callback from PreviewActivity, and `actionType`, fixed at construction,
 * picks which one. Type 0 shows the recording controls and, when a text is given, posts a
 * PreviewRunnable 50 ms later. Any other type changes the current clip's filter. The four untyped
 * arguments are cast inside each branch, so the caller must pass (Long, String?, Size?, Rect?) for
 * type 0 and (Int, Int, Boolean, Boolean) otherwise, or a ClassCastException is thrown. A
 * non-committing filter change edits the clip in place and updates the view model's per-filter
 * counts, while a committing one goes through the activity's action manager as a FilterAction.
 */
package com.rallevex.recgo

import kotlin.Unit
import android.graphics.Rect
import android.util.Size
import android.view.View
import com.rallevex.player.ui.PreviewActivity
import com.rallevex.player.ui.action.FilterAction

class FilterCallback(
    private val activity: PreviewActivity,
    private val actionType: Int
) : ClipDropListener{

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any {
        when (actionType) {
            0 -> {
                val longValue: Long = p1 as Long
                val text = p2 as kotlin.String?
                val size = p3 as Size?
                val rect = p4 as Rect?
                activity.binding.stopButton.visibility = View.VISIBLE
                activity.binding.recordIcon.visibility = View.VISIBLE
                activity.binding.divider.visibility = View.VISIBLE
                activity.binding.durationText.visibility = View.VISIBLE
                // With a null text nothing is scheduled, but the four controls stay visible either
                // way; the runnable runs on the UI thread about 50 ms after this call, not inline.
                if (text != null) {
                    activity.binding.recordIcon.postDelayed(
                        PreviewRunnable(activity, rect, size, text, longValue),
                        50L
                    )
                }
                return Unit
            }
            else -> {

                val intValue: Int = p1 as Int
                val intValue2: Int = p2 as Int
                val flag: Boolean = p3 as Boolean
                val commit: Boolean = p4 as Boolean

                // Preview path: the old filter's count in cacheMap is decremented only if it
                // already has an entry (a missing entry stays missing, it is not set to -1), then
                // the new filter's count is raised and a player update is scheduled. Example: with
                // counts {3: 2}, switching from filter 3 to 7 leaves 3 at 1 and calls
                // increaseCount(7).
                if (!commit) {
                    activity.run {
                        val clip = currentClip
                        if (clip != null) {
                            val oldValues = editorViewModel.cacheMap as HashMap<Int, Int>
                            val filterId = clip.filterID
                            oldValues[filterId]
                                ?.toInt()
                                ?.let { oldValue ->

                                    oldValues[filterId] = oldValue - 1
                                }
                            editorViewModel.increaseCount(intValue2)
                            clip.filterID = intValue2
                            player.scheduleUpdate()
                        }
                    }
                } else {
                    // The commit path runs only when both a track and a clip are selected;
                    // otherwise the change is dropped without notice. The action is given the
                    // player and view model before it goes to actionManager.execute, and redo() is
                    // then called on it directly.
                    if (activity.currentTrack != null && activity.currentClip != null) {
                        activity.run {
                            val player = this.player
                            val action = FilterAction(intValue, currentTrack!!, currentClip!!, intValue2, flag).also {
                                it.player = player
                                it.playerContext = editorViewModel
                            }
                            actionManager.execute(this, action)
                            action.redo()
                        }

                    }
                }
                return Unit
            }
        }
    }


}
