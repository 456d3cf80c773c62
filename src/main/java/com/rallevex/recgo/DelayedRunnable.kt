/*
 * Dispatches one three-argument call to a behaviour chosen by kind, with target holding the object
 * that behaviour acts on. Most kinds read the arguments as a view plus top and bottom Insets and
 * move the target activity's views clear of the system bars by setting margins, padding or
 * heights. Kinds 0 and 4 instead forward the arguments to a callback held in target. Each argument
 * is cast to the type its kind expects, so a mismatched kind, target or argument fails with
 * ClassCastException.
 */
package com.rallevex.recgo

import kotlin.Unit
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.core.view.updateLayoutParams
import com.rallevex.player.ui.PreviewActivity
import com.rallevex.recgo.edit.ui.AudioEditActivity
import com.rallevex.recgo.edit.ui.ExportShareActivity
import com.rallevex.recgo.edit.ui.VideoCompressActivity
import com.rallevex.recgo.edit.ui.VideoEditActivity
import com.rallevex.recgo.edit.ui.media.MediaActivity
import com.rallevex.recgo.ui.activity.ImagePreviewActivity
import com.rallevex.recgo.ui.activity.player.AudioPlayerActivity

/**
 * kind selects the branch of invoke and must match the class of target; any kind not listed in
 * invoke, 8 and 9 included, takes the last branch and needs a VideoEditActivity.
 */
class DelayedRunnable(val kind: Int, val target: Any?) : Function3<Any?, Any?, Any?, Any?> {

    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                // All three arguments are passed on unchanged; the casts only check their types.
                val f = target as Function3<Any?, Any?, Any?, Any?>
                f(p1 as View, p2 as AdMediaInfo, p3 as AdStatus)
            }
            1 -> {
                val activity = target as AudioEditActivity
                val v = p1 as View
                val topInsets = p2 as Insets
                val bottomInsets = p3 as Insets

                (v.layoutParams as ViewGroup.MarginLayoutParams).let {
                    // Converts 136 dp to pixels, rounded to nearest, and adds the bottom inset: at
                    // density 2.0 with a 48 px inset, 272.5 truncates to 272, giving a height of
                    // 320.
                    it.height = (136 * activity.resources.displayMetrics.density + 0.5f).toInt() + bottomInsets.bottom
                    v.layoutParams = it
                }
                // The toolbar keeps its other padding and takes only the top inset as its top
                // padding, so its content sits below the status bar.
                val flToolBar = activity.binding.flToolBar
                flToolBar.setPadding(
                    flToolBar.paddingLeft,
                    topInsets.top,
                    flToolBar.paddingRight,
                    flToolBar.paddingBottom
                )
            }
            2 -> {
                val activity = target as AudioPlayerActivity
                val bt = activity.deleteButton
                val v = p1 as View
                val topInsets = p2 as Insets
                val bottomInsets = p3 as Insets

                v.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    this.topMargin = topInsets.top
                }
                // In edit-share mode the delete button's height becomes 140 dp plus the bottom
                // inset; otherwise only its bottom margin is set to the inset.
                if (activity.isEditShare) {
                    (bt.value as View).updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        this.height = (140 * activity.resources.displayMetrics.density + 0.5f).toInt() + bottomInsets.bottom
                    }
                } else {
                    (bt.value as View).updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        this.bottomMargin = bottomInsets.bottom
                    }
                }
            }
            3 -> {
                val activity = target as DoodleEditActivity
                val v = p1 as View
                val topInsets = p2 as Insets
                val bottomInsets = p3 as Insets

                v.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    this.topMargin = topInsets.top
                }
                // The panel background's bottom margin is replaced by the inset, not added to it.
                activity.panelBackgroundView.value.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    this.bottomMargin = bottomInsets.bottom
                }
            }
            4 -> {
                // Only p1 is used here, as the Throwable handed to the callback; p2 and p3 are
                // ignored.
                val f = target as ValueCallback3
                val t = p1 as Throwable
                f(t)
            }
            5 -> {
                val activity = target as ExportShareActivity
                val v = p1 as View
                val topInsets = p2 as Insets
                val bottomInsets = p3 as Insets

                v.setPadding(
                    v.paddingLeft,
                    topInsets.top,
                    v.paddingRight,
                    v.paddingBottom
                )
                val lp = activity.binding.controls.layoutParams as ViewGroup.MarginLayoutParams
                // The bottom margin is 20 dp in pixels plus the inset: density 3.0 and a 30 px
                // inset give 60 + 30 = 90.
                lp.bottomMargin = (20 * activity.resources.displayMetrics.density + 0.5f).toInt() + bottomInsets.bottom
                activity.binding.controls.layoutParams = lp
            }
            6 -> {
                val activity = target as ImagePreviewActivity
                val v = p1 as View
                val topInsets = p2 as Insets
                val bottomInsets = p3 as Insets

                v.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    this.topMargin = topInsets.top
                }
                (activity.shareButton.value as View).updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    this.bottomMargin = bottomInsets.bottom
                }
            }
            7 -> {
                val activity = target as MediaActivity
                val v = p1 as View
                val topInsets = p2 as Insets
                val bottomInsets = p3 as Insets

                // The view argument is not changed here; the close button takes the top inset, and
                // viewBg takes the 136 dp height plus the bottom inset.
                val bt = activity.binding.btnClose
                (bt.layoutParams as ViewGroup.MarginLayoutParams).let {
                    it.topMargin = topInsets.top
                    bt.layoutParams = it
                }
                val bg = activity.binding.viewBg
                (bg.layoutParams as ViewGroup.MarginLayoutParams).let {
                    it.height = (136 * activity.resources.displayMetrics.density + 0.5f).toInt() + bottomInsets.bottom
                    bg.layoutParams = it
                }
            }
            10 -> {
                val activity = target as VideoCompressActivity
                val v = p1 as View
                val topInsets = p2 as Insets
                val bottomInsets = p3 as Insets

                (v.layoutParams as ViewGroup.MarginLayoutParams).let {
                    // Uses the same 136 dp plus bottom-inset height as kind 1, applied to the view
                    // argument.
                    it.height = (136 * activity.resources.displayMetrics.density + 0.5f).toInt() + bottomInsets.bottom
                    v.layoutParams = it
                }
                val bottomBar = activity.binding.flToolBar
                bottomBar.setPadding(
                    bottomBar.paddingLeft,
                    topInsets.top,
                    bottomBar.paddingRight,
                    bottomBar.paddingBottom
                )
            }
            else -> {
                // The view argument is left untouched; the toolbar takes the top inset as top
                // padding and editToolView takes the bottom inset as bottom padding.
                val activity = target as VideoEditActivity
                val v = p1 as View
                val topInsets = p2 as Insets
                val bottomInsets = p3 as Insets

                val bottomBar = activity.binding.flToolBar
                bottomBar.setPadding(
                    bottomBar.paddingLeft,
                    topInsets.top,
                    bottomBar.paddingRight,
                    bottomBar.paddingBottom
                )

                val tabLayout = activity.binding.editToolView
                tabLayout.setPadding(
                    tabLayout.paddingLeft,
                    tabLayout.paddingTop,
                    tabLayout.paddingRight,
                    bottomInsets.bottom
                )
            }
        }
        // Unit is returned from every branch, so callers get no result from invoke.
        return Unit
    }
}
