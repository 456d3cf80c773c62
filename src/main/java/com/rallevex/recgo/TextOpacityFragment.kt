/*
 * Opacity page of the text style panel. It reads the text colour from the grandparent ITextPanel's
 * source and shows its alpha as a percentage on a slider and a label. The colour table shows the
 * same colour fully opaque. Slider and table changes both go through OpacityChangeListener, with
 * mode 0 for the slider and 1 for the table. After the view is posted, insets are requested so the
 * slider's bottom margin clears the system bars.
 */
package com.rallevex.recgo

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import com.rallevex.player.ui.widget.ColorTableView
import com.rallevex.player.ui.widget.CustomSlider

class TextOpacityFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.page_style_text_color, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This needs a TextStylePanel parent whose own parent implements ITextPanel; any other
        // nesting throws ClassCastException.
        val textSource = ((parentFragment as TextStylePanel).parentFragment as ITextPanel).source
        val textColor = textSource.textColor
        val alpha = Color.alpha(textColor)
        // opacity shown as a percentage of the alpha channel
        val opacity = alpha * 100 / 255
        val slider = view.findViewById<CustomSlider>(R.id.slider_opacity).apply {
            showTextLable = false
            // minValue is set before value, so the starting opacity is applied within the 5 lower
            // bound.
            minValue = 5
            value = opacity
        }
        view.findViewById<TextView>(R.id.tv_opacity_value).apply {
            text = opacity.toString()
        }
        // The slider sets the text colour's alpha, keeping the colour picked in the table.
        slider.progressChangeCallback = OpacityChangeListener(view, this, 0)

        view.findViewById<ColorTableView>(R.id.color_table).apply {
            // Alpha is forced to 255, so 0x80FF0000 shows as 0xFFFF0000 and the table match
            // ignores opacity.
            selectColor = Color.argb(
                255,
                Color.red(textColor),
                Color.green(textColor),
                Color.blue(textColor)
            )
            // A picked colour keeps the alpha set by the slider.
            colorCallback = OpacityChangeListener(view, this@TextOpacityFragment, 1)
        }
        // Posting defers the request until the view is attached, so the insets pass reaches
        // onApplyInsets.
        view.post {
            ViewCompat.requestApplyInsets(view)
        }
    }

    override fun onApplyInsets(view: View, insets: Insets) {
        val sliderView = view.findViewById<View>(R.id.slider_opacity)
        // The bottom margin is replaced by the bottom inset, not added to it, so repeated passes
        // don't stack.
        sliderView.layoutParams = (sliderView.layoutParams as ViewGroup.MarginLayoutParams).apply {
            bottomMargin = insets.bottom
        }
    }
}
