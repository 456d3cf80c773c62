/*
 * Applies a stroke value from TextStrokeFragment to the TextPanel two parent levels up, then
 * refreshes its control. The order of constructor arguments picks the kind: (view, panel) sets the
 * width and shows the number in tv_stroke_value, while (panel, view) sets the color.
 */
package com.rallevex.recgo

import kotlin.Unit
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Layer

class StrokeSettingLambda private constructor(
    val kind: Int,
    val view: View,
    val panel: TextStrokeFragment,
) : ValueCallback3 {
    constructor(view: View, panel: TextStrokeFragment) : this(1, view, panel)

    override fun invoke(p1: Any?): Any? {
        val value = p1 as Int
        return when (kind) {
            0 -> { val v = (panel.parentFragment as TextStypePanel).parentFragment as TextPanel
        val s = v.source
        s.strokeColor = value
        v.control().refresh()
        // A color of 0 hides the stroke layer with INVISIBLE, which keeps its layout space.
        if (value != 0) {
            view.findViewById<Layer>(R.id.stroke_layer).setVisibility(View.VISIBLE)
        } else {
            view.findViewById<Layer>(R.id.stroke_layer).setVisibility(View.INVISIBLE)
        }
        Unit }
            else -> { view.findViewById<TextView>(R.id.tv_stroke_value).setText(value.toString())
        val v = (panel.parentFragment as TextStypePanel).parentFragment as TextPanel
        val s = v.source
        s.strokeWidth = value
        v.control().refresh()
        Unit }
        }
    }

    constructor(panel: TextStrokeFragment, view: View) : this(0, view, panel)
}
