/*
 * Filter panel for choosing a clip transition and its duration. onViewCreated fills the option
 * list, marks the current choice, shows the duration label and maps the current duration onto a
 * 0–100 slider, while TransitionDurationListener objects receive list clicks, slider progress and
 * pointer-up events. Cancel restores the initial id and duration, Done writes the slider value
 * back and reports whether anything changed, and dismissal drops the listener.
 */
package com.rallevex.recgo

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.helper.widget.Layer
import androidx.core.graphics.Insets
import androidx.recyclerview.widget.RecyclerView
import com.rallevex.player.ui.widget.CustomSlider

class TransitionPanel : BaseFilterPanel() {
    override fun getLayoutId() = R.layout.panel_transition

    @StringRes
    override fun getTitleResId() = R.string.player_transition

    /**
     * Cleared in onPanelDismiss, so no callbacks reach it after dismissal.
     */
    @JvmField var listener: TransitionListener? = null

    /**
     * Starts with zero durations and -1 ids; -1 is also the id of the none option in the list
     * below.
     */
    @JvmField var transitionData: TransitionData = TransitionData(0L, 0L, 0L, 0L, -1, -1)

    /**
     * Values are rolled back before notifying, so the listener receives the original transition
     * with isBack true.
     */
    override fun onCancel() {
        transitionData.currentTransitionId = transitionData.initTransitionId
        transitionData.currentDurationUs = transitionData.initDurationUs
        listener?.onTransitionChanged(transitionData, isAudioChanged = false, isBack = true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Durations are in microseconds; 1500000 shows as 1.5.
        view.findViewById<TextView>(R.id.tv_duration).text =
            getString(R.string.player_transition_title_duration_value, transitionData.currentDurationUs / 1000000f)

        view.findViewById<RecyclerView>(R.id.recycler)
            .apply {
                setHasFixedSize(true)
                // With no item animator, selection changes redraw rows without change animations.
                itemAnimator = null
            }
            .adapter = TransitionAdapter(TransitionDurationListener(this, view, 0)).apply {
                val items = listOf(
                    Transition2(-1, R.string.player_transition_none),
                    Transition2(1, R.string.player_transition_dissolve),
                    Transition2(2, R.string.player_transition_black),
                    Transition2(3, R.string.player_transition_white),
                    Transition2(8, R.string.player_transition_blur),
                    Transition2(4, R.string.player_transition_slide_left),
                    Transition2(5, R.string.player_transition_slide_right),
                    Transition2(6, R.string.player_transition_slide_up),
                    Transition2(7, R.string.player_transition_slide_down),
                    Transition2(9, R.string.player_transition_zoom_in),
                    Transition2(10, R.string.player_transition_zoom_out)
                )
                // If no option's id matches the current id, no item is marked selected.
                items.find { it.transitionID == transitionData.currentTransitionId }?.selected = true
                submitList(items)
            }

        // With no initial transition the duration controls start hidden.
        if (transitionData.initTransitionId == -1) view.findViewById<Layer>(R.id.layer).visibility = View.INVISIBLE
        view.findViewById<CustomSlider>(R.id.slider_duration)
            .apply {
                setShowTextLable(false)
                // Example: min 500000, max 2500000 and current 1000000 give 100 × 500000 / 2000000
                // = 25.
                setValue((100.0 * (transitionData.currentDurationUs - transitionData.minDurationUs) / (transitionData.maxDurationUs - transitionData.minDurationUs)).toInt())
                setProgressChangeCallback(TransitionDurationListener(view, this@TransitionPanel))
                setPointerUpCallback(TransitionDurationListener(this@TransitionPanel, view, 2))
            }

        // The listener is told the starting state once, with isBack false.
        listener?.onTransitionChanged(transitionData, isAudioChanged = false, isBack = false)
    }

    override fun onDone() {
        // The slider value is copied into transitionData first, so the change check below compares
        // the final duration.
        syncState()
        closePanel()

        transitionData.run {
            // isAudioChanged is true when either the id or the duration differs from its initial
            // value; both branches report isBack true.
            if (initTransitionId != currentTransitionId || currentDurationUs != initDurationUs) {
                listener?.onTransitionChanged(transitionData, isAudioChanged = true, isBack = true)
            } else {
                listener?.onTransitionChanged(transitionData, isAudioChanged = false, isBack = true)
            }
        }
    }

    /** Stores the duration the slider shows, mapped as its pointer-up callback maps it, unless no transition is chosen. */
    private fun syncState() {
        val slider = view?.findViewById<CustomSlider>(R.id.slider_duration) ?: return
        if (transitionData.currentTransitionId == -1) return
        // Inverse of the slider mapping: slider 25 with min 500000 and max 2500000 gives 2000000 ×
        // 25 / 100 + 500000 = 1000000.
        transitionData.currentDurationUs = ((transitionData.maxDurationUs - transitionData.minDurationUs) *
                slider.value / 100.0f + transitionData.minDurationUs).toLong()
    }

    override fun onPanelDismiss() {
        listener = null
    }

    override fun onApplyInsets(rootView: View, insets: Insets) {
        val btnCancel = rootView.findViewById<View>(R.id.btn_cancel)
        val lp = btnCancel.layoutParams as ViewGroup.MarginLayoutParams
        // Moves the cancel button up by the bottom inset so it is not covered.
        lp.bottomMargin = insets.bottom
        btnCancel.layoutParams = lp
    }
}
