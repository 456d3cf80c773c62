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

/**
 * Bottom panel for choosing a transition type and its duration. It edits the shared state object
 * and reports each change through listener.
 */
class TransitionPanel : BaseFilterPanel() {
    override val layoutRes: Int = R.layout.panel_transition

    @StringRes
    override val titleRes: Int = R.string.player_transition

    var listener: TransitionListener? = null

    var state: TransitionState = TransitionState(0L, 0L, 0L, 0L, -1, -1)

    /**
     * Puts type and duration back to their initial values before notifying, so the listener
     * receives the original settings with isBack = true.
     */
    override fun onConfirm() {
        state.type = state.initialType
        state.duration = state.initialDuration
        listener?.onTransitionChanged(state, isAudioChanged = false, isBack = true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Duration is divided by 1,000,000 for display, so 1500000 shows as 1.5.
        view.findViewById<TextView>(R.id.tv_duration).text =
            getString(R.string.player_transition_title_duration_value, state.duration / 1000000f)

        view.findViewById<RecyclerView>(R.id.recycler)
            .apply {
                setHasFixedSize(true)
                itemAnimator = null
            }
            .adapter = TransitionAdapter(TransitionCallback(this, view, 0)).apply {
                val items = listOf(
                    Transition(-1, R.string.player_transition_none),
                    Transition(1, R.string.player_transition_dissolve),
                    Transition(2, R.string.player_transition_black),
                    Transition(3, R.string.player_transition_white),
                    Transition(8, R.string.player_transition_blur),
                    Transition(4, R.string.player_transition_slide_left),
                    Transition(5, R.string.player_transition_slide_right),
                    Transition(6, R.string.player_transition_slide_up),
                    Transition(7, R.string.player_transition_slide_down),
                    Transition(9, R.string.player_transition_zoom_in),
                    Transition(10, R.string.player_transition_zoom_out)
                )
                // Marks the entry whose id matches the current type. If nothing matches, no entry
                // is selected.
                items.find { it.id == state.type }?.selected = true
                submitList(items)
            }

        // An initial type of -1 is the "none" entry, so the layer is hidden for it. INVISIBLE
        // keeps its space in the layout.
        if (state.initialType == -1) view.findViewById<Layer>(R.id.layer).visibility = View.INVISIBLE
        view.findViewById<CustomSlider>(R.id.slider_duration)
            .apply {
                setShowTextLable(false)
                // Maps the duration onto a 0 to 100 slider. With min 500000, max 2500000 and
                // duration 1500000, the slider is set to 50.
                setValue((100.0 * (state.duration - state.minDuration) / (state.maxDuration - state.minDuration)).toInt())
                setProgressChangeCallback(TransitionCallback(view, this@TransitionPanel))
                setPointerUpCallback(TransitionCallback(this@TransitionPanel, view, 2))
            }

        // Sends the starting state once the views are wired, so the listener sees the panel's
        // values before any user change.
        listener?.onTransitionChanged(state, isAudioChanged = false, isBack = false)
    }

    override fun onBack() {
        // State is synced before the comparison, so edits from the slider and list count.
        syncState()

        state.run {
            // isAudioChanged is true only when the type or duration differs from the initial
            // values.
            if (initialType != type || duration != initialDuration) {
                listener?.onTransitionChanged(state, isAudioChanged = true, isBack = true)
            } else {
                listener?.onTransitionChanged(state, isAudioChanged = false, isBack = true)
            }
        }
    }

    override fun onRelease() {
        // Drops the listener so later callbacks go nowhere once the panel is released.
        listener = null
    }

    override fun onInsetsApplied(rootView: View, insets: Insets) {
        val btnCancel = rootView.findViewById<View>(R.id.btn_cancel)
        val lp = btnCancel.layoutParams as ViewGroup.MarginLayoutParams
        lp.bottomMargin = insets.bottom
        btnCancel.layoutParams = lp
    }
}
