/*
 * Item decoration that adds a 5dp gap above the first row and a 50dp gap below the last row,
 * giving every other row zero offsets.
 */
package com.rallevex.recgo

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class EdgeSpacingDecoration(targetView: View) : RecyclerView.ItemDecoration() {

    private val topSpacing = (targetView.context.resources.displayMetrics.density * 5 + 0.5f).toInt()
    private val bottomSpacing = (targetView.context.resources.displayMetrics.density * 50 + 0.5f).toInt()

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
        // When picks the first matching branch, so with a single item only the top gap applies;
        // layout position is compared, not adapter position.
        when (position) {
            0 -> outRect.set(0, topSpacing, 0, 0)
            (parent.adapter?.itemCount ?: 0) - 1 -> outRect.set(0, 0, 0, bottomSpacing)
            else -> outRect.set(0, 0, 0, 0)
        }
    }

}
