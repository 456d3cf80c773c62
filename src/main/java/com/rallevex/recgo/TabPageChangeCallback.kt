/*
 * Keeps the sticker tab strip in step with the pager by scrolling to the selected tab and moving
 * the highlight.
 */
package com.rallevex.recgo

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

class TabPageChangeCallback(
    val fragment: StickerPanelFragment,
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        // If the fragment's view has no tabs RecyclerView, the safe call skips the whole update.
        fragment.requireView().findViewById<RecyclerView>(R.id.tabs)?.apply {
            smoothScrollToPosition(position)
            with(adapter as StickerTabAdapter) {
                val old = selectedPosition
                selectedPosition = position
                // Notifying both rows clears the old highlight and draws the new one.
                notifyItemChanged(old)
                notifyItemChanged(selectedPosition)
            }
        }
    }
}
