/*
 * Clears the selected flag of the record's item when that item is on the current page, then
 * rebinds every visible item on the current page whose selection record's number is at least the
 * removed record's number, using the grid's first and last visible positions.
 */
package com.rallevex.recgo

import androidx.recyclerview.widget.GridLayoutManager

class GridVisibilityUpdater(private val owner: SelectionViewModel, private val range: SelectionRecord?) {
    fun update(){
        // The record must be non-null, or the call throws at once.
        val record = range!!
        val layoutManager = owner.recyclerView.getLayoutManager() as GridLayoutManager
        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        val lastLayoutManager = owner.recyclerView.getLayoutManager() as GridLayoutManager
        val lastVisible = lastLayoutManager.findLastVisibleItemPosition()
        if (record.page == owner.currentIndex()) {
            val adapter = owner.recyclerView.getAdapter() as PagedMediaAdapter
            val position = record.holderPosition
            // The bounds check keeps peek from reading past the adapter's current item count.
            if (position < adapter.getItemCount()) {
                val item = adapter.peek(position) as MediaItem2?
                if (item != null && item.selected) {
                    (adapter.peek(position) as MediaItem2?)?.selected = false
                    adapter.notifyItemChanged(position)
                }
            }
        }
        val positions = (owner.clipList.value as ClipListViewModel).positions
        for (entry in positions) {
            val other = entry as SelectionRecord
            val page = other.page
            val holderPosition = other.holderPosition
            // For example, with rows 4 to 15 visible and a removed number of 3, records numbered 3
            // or more at holder positions 4 to 15 on this page are rebound, and all others are
            // left alone.
            if (page == owner.currentIndex() && other.number >= record.number && firstVisible <= holderPosition && holderPosition <= lastVisible) {
                owner.recyclerView.getAdapter()!!.notifyItemChanged(holderPosition)
            }
        }
    }
}
