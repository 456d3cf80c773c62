/*
 * Updates a media grid around one selection entry. It clears the visible flag of the item at that
 * entry's position, then redraws each selection entry ordered at or after it that lies in the
 * grid's visible window.
 */
package com.rallevex.recgo

import androidx.recyclerview.widget.GridLayoutManager

import com.rallevex.media.MediaFragment

class MediaRefreshCoroutine(
    private val mediaFragment: MediaFragment,
    private val visibleRange: SelectionEntry?
) {

    /**
     * Needs visibleRange non-null. Example: with the entry at order 2, entries of orders 1, 2 and
     * 3 at positions 5, 10 and 40, and positions 0 to 20 visible, only position 10 is redrawn
     * besides the cleared item.
     */
    fun refresh() {
        val currentRange = visibleRange!!
        val firstVisible = (mediaFragment.binding.recyclerView.layoutManager as GridLayoutManager).findFirstVisibleItemPosition()
        val lastVisible = (mediaFragment.binding.recyclerView.layoutManager as GridLayoutManager).findLastVisibleItemPosition()
        val adapter = mediaFragment.binding.recyclerView.adapter as SysMediaAdapter
        val end = currentRange.position
        // The bounds check skips the flag reset when the position is past the adapter's items.
        if (end < adapter.itemCount) {
            val last = (adapter.currentList[end] as ItemWrapper).item as MediaItem?
            if (last != null && last.isVisible) {
                ((adapter.currentList[end] as ItemWrapper).item as MediaItem?)?.isVisible = false
                adapter.notifyItemChanged(end)
            }
        }
        val ranges = mediaFragment.viewModel.selectionEntries
        ranges.forEach { range ->
            val isVisible = range.order >= currentRange.order && firstVisible <= range.position && range.position <= lastVisible
            if (isVisible) {
                mediaFragment.binding.recyclerView.adapter!!.notifyItemChanged(range.position)
            }
        }
    }
}
