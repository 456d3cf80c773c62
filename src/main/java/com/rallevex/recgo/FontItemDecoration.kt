/*
 * Sets the row offsets for the font list: every row gets a gap on each side, and the last row adds
 * bottomInset below.
 */
package com.rallevex.recgo

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of the font list: every row gets a small gap, and the last row also keeps clear of the
 * system bar by [bottomInset] (set from the window insets).
 */
class FontItemDecoration : RecyclerView.ItemDecoration() {
    @JvmField
    var bottomInset = 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val gap = DensityUtils.viewDpToPx(4, parent).toInt()
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        // With a 4 dp gap of 11 px and bottomInset 48, the last row gets 59 px below it and the
        // other rows 11. A row being removed has NO_POSITION and gets only the gap.
        outRect.set(gap, gap, gap, if (position != RecyclerView.NO_POSITION && position == last) gap + bottomInset else gap)
    }
}
