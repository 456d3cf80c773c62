/*
 * Keeps two copies of the clip's orientation: the live preview values the buttons change, and the
 * values from when the panel opened. Cancel and done both report through listener, passing the
 * opening values first and the target values second.
 */
package com.rallevex.recgo

import android.os.Bundle
import android.view.View
import com.google.android.material.chip.Chip

/**
 * The video editor's rotate panel: flip, rotate left and rotate right (RotateClickListener kinds
 * 0, 1, 2) preview on the clip through [listener]; done records the change as one rotate action
 * (to every clip when "apply to all" is checked), cancel puts the clip back as it was.
 */
class RotateFragment : BaseFilterPanel() {
    /** The clip's rotation and flip while the panel is open. */
    @JvmField
    var degree = 0f

    @JvmField
    var isFlipped = false

    /** The clip's rotation and flip when the panel opened. */
    @JvmField
    var appliedDegree = 0f

    @JvmField
    var appliedFlipped = false

    @JvmField
    var listener: DispatchLambda? = null

    override fun getLayoutId(): Int = R.layout.panel_rotate

    override fun getTitleResId(): Int = R.string.player_rotation

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.btn_rotate_flip).setOnClickListener(RotateClickListener(this, 0))
        view.findViewById<View>(R.id.btn_rotate_left).setOnClickListener(RotateClickListener(this, 1))
        view.findViewById<View>(R.id.btn_rotate_right).setOnClickListener(RotateClickListener(this, 2))
    }

    override fun onCancel() {
        // The opening values go in as both before and after, with both flags false, so the preview
        // returns unchanged and nothing is recorded.
        listener?.onEvent(appliedDegree, appliedFlipped, appliedDegree, appliedFlipped, false, false)
    }

    override fun onDone() {
        // The chip is read before closePanel runs, because requireView throws
        // IllegalStateException if the fragment has no view.
        val applyAll = requireView().findViewById<Chip>(R.id.chip_apply_global).isChecked
        closePanel()
        listener?.onEvent(appliedDegree, appliedFlipped, degree, isFlipped, applyAll, true)
    }

    override fun onPanelDismiss() {
        // Once the listener is cleared, a later cancel or done reaches nothing, since both call it
        // through listener?.
        listener = null
    }
}
