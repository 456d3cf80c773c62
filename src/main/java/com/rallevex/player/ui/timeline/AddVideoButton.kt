/*
 * Holds one square add button, 34 dp on each side, built lazily by RenderTask and wired to a
 * ClickActionListener that receives this view. show() moves the button vertically, and listener is
 * cleared when the view is detached.
 */
package com.rallevex.player.ui.timeline

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.updateLayoutParams
import com.rallevex.recgo.ClickActionListener
import com.rallevex.recgo.dpToPx
import com.rallevex.recgo.MarkerTag
import com.rallevex.recgo.RenderTask

class AddVideoButton(context: Context, attributes: AttributeSet?) :
    FrameLayout(context, attributes, 0) {

    /**
     * The lazy value is first read in init, so the button exists as soon as construction ends.
     */
    private val btnAdd: View by lazy { RenderTask(this, 2, context).invoke() as View }

    var listener: MarkerTag? = null
    var topOffset = 0

    init {
        val btnWidth = dpToPx(34, this).toInt()
        val btnHeight = btnWidth
        addView(
            btnAdd,
            LayoutParams(
                btnWidth,
                btnHeight
            )
        )
        btnAdd.setOnClickListener(ClickActionListener(0, this))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        listener = null
    }

    // Centers the button vertically on the given offset.
    fun show(offset: Int) {
        // This skips relayout when nothing changed; topOffset starts at 0, so an initial show(0)
        // does nothing.
        if (offset == topOffset) {
            return
        }
        topOffset = offset
        btnAdd.updateLayoutParams<LayoutParams> {
            // Here height is the layout params' height, so the button is centred on the offset.
            // For example, 68 px and offset 200 give topMargin 166.
            topMargin = topOffset - height / 2
        }
    }

}
