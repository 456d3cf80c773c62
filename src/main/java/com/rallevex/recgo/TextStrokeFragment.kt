/*
 * Edits the stroke of a text item. It reads the style source through its parent TextStylePanel and
 * that panel's parent ITextPanel, seeds the colour table and slider from it, and writes each user
 * change back before calling the page's applyTextItem to redraw. A transparent colour hides the
 * width controls and sets the width to 0, and the bottom inset lifts the slider.
 */
package com.rallevex.recgo

import kotlin.Unit
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Layer
import androidx.core.graphics.Insets
import com.rallevex.player.ui.widget.ColorTableView
import com.rallevex.player.ui.widget.CustomSlider

class TextStrokeFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.page_style_text_stroke, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val colorTableView = view.findViewById<ColorTableView>(R.id.color_table)
        // Both parents are cast without checks, so hosting this page elsewhere throws
        // ClassCastException.
        val source = ((parentFragment as TextStylePanel).parentFragment as ITextPanel).source
        val color = source.strokeColor
        // The width is captured once here, so picking a colour after transparent restores this
        // initial width, not the slider's latest value.
        val strokeWidth = source.strokeWidth
        colorTableView.setShouldDrawResetDrawable(true)
        colorTableView.setSelectColor(color)
        // The table calls back only for the user's tap, with the picked colour.
        colorTableView.colorCallback = ValueCallback3 { picked -> val c = picked as Int; val fromUser = true
            source.strokeColor = c
            if (fromUser) {
                if (c == Color.TRANSPARENT) {
                    view.findViewById<Layer>(R.id.stroke_layer).visibility = View.INVISIBLE
                    source.strokeWidth = 0
                } else {
                    // Example: with an initial width of 0, picking red sets the width to 4; an
                    // initial width of 6 keeps 6.
                    source.strokeWidth = if (strokeWidth > 0) strokeWidth else 4
                    view.findViewById<Layer>(R.id.stroke_layer).visibility = View.VISIBLE
                }
                ((parentFragment as TextStylePanel).parentFragment as ITextPanel).parentPage.applyTextItem()
            }
            Unit
        }
        val tvStrokeValue = view.findViewById<TextView>(R.id.tv_stroke_value)
        tvStrokeValue.text = strokeWidth.toString()
        view.findViewById<CustomSlider>(R.id.slider_stroke).run {
            setShowTextLable(false)
            // The range is 1 to 20, so the slider never sets width 0; only the transparent colour
            // does.
            maxValue = 20
            minValue = 1
            value = strokeWidth
            // The slider calls back only while the user drags it, with the new value.
            progressChangeCallback = ValueCallback3 { dragged -> val v = dragged as Int; val fromUser = true
                if (fromUser) {
                    tvStrokeValue.text = v.toString()
                    source.strokeWidth = v
                    ((parentFragment as TextStylePanel).parentFragment as ITextPanel).parentPage.applyTextItem()
                }
                Unit
            }
        }
        // Color.TRANSPARENT is 0, so a text that starts without a stroke colour opens with the
        // width controls hidden.
        if (color == 0) {
            view.findViewById<Layer>(R.id.stroke_layer).visibility = View.INVISIBLE
        }
    }

    override fun onApplyInsets(view: View, insets: Insets) {
        val slider = view.findViewById<CustomSlider>(R.id.slider_stroke)
        val params = slider.layoutParams as ViewGroup.MarginLayoutParams
        // The bottom margin equals the bottom inset, so the slider sits above whatever occupies
        // that edge.
        params.bottomMargin = insets.bottom
        slider.layoutParams = params
    }


}
