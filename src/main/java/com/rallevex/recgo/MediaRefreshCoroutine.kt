package com.rallevex.recgo

import androidx.recyclerview.widget.GridLayoutManager

import com.rallevex.media.MediaFragment

class MediaRefreshCoroutine(
    private val mediaFragment: MediaFragment,
    private val visibleRange: MediaRange?
) {

    /**
     * visibleRange must be non-null. The !! throws otherwise.
     */
    fun refresh() {
        val currentRange = visibleRange!!
        val firstVisible = (mediaFragment.binding.layout.layoutManager as GridLayoutManager).J()
        val lastVisible = (mediaFragment.binding.layout.layoutManager as GridLayoutManager).K()
        val adapter = mediaFragment.binding.layout.adapter as MediaAdapter
        val end = currentRange.end
        // The range end may be past the adapter's items after a data change, so the index is
        // checked before access.
        if (end < adapter.itemCount) {
            val last = adapter.getItemWrapper(end).item as MediaItem?
            if (last != null && last.highlighted) {
                (adapter.getItemWrapper(end).item as MediaItem?)?.highlighted = false
                adapter.notifyItemChanged(end)
            }
        }
        val ranges = mediaFragment.viewModel.ranges
        ranges.forEach { range ->
            val isVisible = range.start >= currentRange.start  && firstVisible <= range.end && range.end <= lastVisible
            if (isVisible) {
                mediaFragment.binding.layout.adapter!!.notifyItemChanged(range.end)
            }
        }
    }
}
