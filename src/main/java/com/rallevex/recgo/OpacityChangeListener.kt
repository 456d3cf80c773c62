/*
 * Handles value changes for a text color with adjustable opacity and passes the resulting ARGB
 * color to the parent TextStylePanel. When mColorIndex is 0, the input is an opacity percent: it
 * is shown in the label and combined with the color table's selected RGB. Any other index treats
 * the input as a color and combines it with the opacity slider's current percent.
 */
package com.rallevex.recgo

import kotlin.Unit
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.rallevex.player.ui.widget.ColorTableView
import com.rallevex.player.ui.widget.CustomSlider

class OpacityChangeListener(
    @JvmField val mView: View,
    @JvmField val mFragment: TextOpacityFragment,
    @JvmField val mColorIndex: Int
) : ValueCallback3 {
    override fun invoke(p1: Any?): Any {
        val value = p1 as Int
        when (mColorIndex) {
            0 -> {
                mView.findViewById<TextView>(R.id.tv_opacity_value).text = value.toString()
                val table = mView.findViewById<ColorTableView>(R.id.color_table)
                val base = table.selectColor
                // The percent is scaled to 0–255 with integer division. For example, 50 gives
                // 50*255/100 = 127, and 100 gives 255.
                val composite = Color.argb(value * 255 / 100, Color.red(base), Color.green(base), Color.blue(base))
                (mFragment.parentFragment as TextStylePanel).onTextColorSelected(composite)
            }
            else -> {
                val slider = mView.findViewById<CustomSlider>(R.id.slider_opacity)
                val finalAlpha = slider.value * 255 / 100
                (mFragment.parentFragment as TextStylePanel).onTextColorSelected(
                    Color.argb(finalAlpha, Color.red(value), Color.green(value), Color.blue(value))
                )
            }
        }
        return Unit
    }
}
