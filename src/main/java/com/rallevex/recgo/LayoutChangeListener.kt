/*
 * Runs one layout callback for three jobs picked by kind, and casts target to a different type in
 * each branch. Kinds 0 and 1 remove themselves on their first call, so they run only once. Any
 * other kind stays attached and refreshes the WindowInfo on every layout.
 */
package com.rallevex.recgo

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.rallevex.recgo.edit.ui.media.MediaActivity

class LayoutChangeListener(val kind: Int, val target: Any) :
    View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        when (kind) {
            0 -> {
                // Removing itself first makes this one-shot, so later layouts do not reset the
                // offset.
                v!!.removeOnLayoutChangeListener(this)
                val activity = target as MediaActivity
                val layer = activity.binding.layer
                // The anchor height is already in pixels and is used as is, e.g. a 100 px
                // height gives 100.
                layer.translationY =
                    activity.binding.anchor.height.toFloat()
            }

            1 -> {
                v!!.removeOnLayoutChangeListener(this)
                val constraintSet = ConstraintSet()
                val container = target as View
                constraintSet.clone(container as ConstraintLayout)
                // The view's width after layout goes to all three sliders, e.g. a 320 px view
                // gives each slider width 320.
                val w = v.width
                val id = R.id.slider_resolution
                constraintSet.constrainWidth(id, w)
                constraintSet.constrainWidth(R.id.slider_bitrate, w)
                constraintSet.constrainWidth(R.id.slider_framerate, w)
                constraintSet.applyTo(container)
            }

            else -> {
                val windowInfo = target as WindowInfo
                val loc = IntArray(2)
                // loc[0] is the on-screen x in pixels; loc[1] is left unused.
                v!!.getLocationOnScreen(loc)
                windowInfo.edgeMargin = loc[0]
                v.getWindowVisibleDisplayFrame(windowInfo.anchorRect)
            }
        }
    }
}
