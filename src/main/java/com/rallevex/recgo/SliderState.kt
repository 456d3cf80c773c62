/*
 * Shows a volume panel whose slider runs from 0 to 200, mapped to a volume factor from 0.0 to 2.0.
 * The slider starts at volume. Done closes the panel and reports the starting and chosen volumes,
 * along with the global chip's state, to the listener. Cancel reports the starting volume
 * unchanged, and dismissing the panel drops the listener, so no report is sent afterwards.
 */
package com.rallevex.recgo

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets
import com.google.android.material.chip.Chip
import com.rallevex.player.ui.widget.CustomSlider

class SliderState : BaseFilterPanel() {

    /**
     * Starting volume factor; it must be set before the view is created, since onViewCreated reads
     * it into the slider.
     */
    var volume = 1.0f
    var selectedIndex = -1
    var listener: VolumeCallback? = null
    /**
     * When false, the apply-to-all chip is hidden; like volume, it is read in onViewCreated.
     */
    var showGlobalOption = true
    /** The slider's last value, for the haptic tick on each hundred (DispatchingFunction's default kind). */
    @JvmField var lastValue = 0

    override fun getLayoutId(): Int = R.layout.panel_volume

    override fun getTitleResId(): Int = R.string.player_volume

    override fun onApplyInsets(view: View, insets: Insets) {
        val cancelButton = view.findViewById<View>(R.id.btn_cancel)
        val param = cancelButton.layoutParams as ViewGroup.MarginLayoutParams
        param.bottomMargin = insets.bottom
        cancelButton.layoutParams = param
    }

    override fun onCancel() {
        // The starting volume goes in as both the old and new value.
        listener?.applyVolume(volume, volume, false, false, true)
    }

    override fun onPanelDismiss() {
        listener = null
    }

    override fun onDone() {
        closePanel()
        val apply = requireView().findViewById<Chip>(R.id.chip_apply_global).isChecked
        // Converts slider units to a factor: a value of 150 becomes 1.5.
        val volume = requireView().findViewById<CustomSlider>(R.id.slider_volume).value / 100f
        listener?.applyVolume(this.volume, volume, apply, true, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val volumeSlider = view.findViewById<CustomSlider>(R.id.slider_volume)
        // A maximum of 200 allows up to double volume.
        volumeSlider.maxValue = 200
        // toInt truncates, so a volume of 0.555 starts the slider at 55.
        volumeSlider.setValue((volume * 100).toInt())
        volumeSlider.setProgressChangeCallback(DispatchingFunction(this, 17, volumeSlider))
        volumeSlider.setPointerUpCallback(UiCallbacks(9, this))
        if (!showGlobalOption) {
            view.findViewById<Chip>(R.id.chip_apply_global).visibility = View.GONE
        }
    }
}
