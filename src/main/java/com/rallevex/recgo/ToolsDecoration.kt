/*
 * Gives every item a zero offset except the adapter's last item, which gets a 16dp right gap
 * converted with the view's density.
 */
package com.rallevex.recgo

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.rallevex.player.ui.edittool.EditToolView

/**
 * Added to the tool strip while its items overflow the screen: the last item gets an end gap of
 * 16dp, so the strip scrolls it clear of the screen edge.
 */
class ToolsDecoration(private val view: EditToolView) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, child: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(child)
        val count = parent.adapter?.itemCount ?: 0
        // Offsets start at zero so only the last item is padded. A child at NO_POSITION gets no
        // gap, and so does an empty adapter, because count - 1 is then -1.
        outRect.set(0, 0, 0, 0)
        if (position != RecyclerView.NO_POSITION && position == count - 1) {
            outRect.right = DensityUtils.viewDpToPx(16, view).toInt()
        }
    }
}
