/*
 * The row at position is redrawn on every progress call. The first argument is never read, and the
 * second must be a Boolean. kind picks which fragment and parent classes the callback casts to, so
 * the fragment must match the kind it was built with.
 */
package com.rallevex.recgo

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.rallevex.player.ui.panel.music.Music

/**
 * Progress callback of one music (kind 1, MusicListFragment) or sticker (kind 2, StickerFragment)
 * download started from a row (AdShowListener), called with (downloading, selectedFinished): the
 * row is redrawn, and when the item the user picked has finished it is taken like a tapped
 * downloaded one.
 */
class DownloadRowCallback(
    private val recyclerView: RecyclerView,
    private val position: Int,
    private val fragment: Fragment,
    private val item: Any,
    private val kind: Int
) : (Any?, Any?) -> kotlin.Unit {
    override fun invoke(downloading: Any?, selectedFinished: Any?) {
        recyclerView.adapter?.notifyItemChanged(position)
        // The cast comes before the isAdded check, so a null or non-Boolean second argument throws
        // even for a detached fragment. Once the fragment is detached, a finish only redraws the
        // row.
        if (selectedFinished as Boolean && fragment.isAdded) {
            // Every kind other than 1 is treated as a sticker row.
            if (kind == 1) {
                val list = fragment as MusicListFragment
                (list.parentFragment as MusicPanel).applyMusic(list.musicType, item as Music, false)
            } else {
                val stickers = fragment as StickerFragment
                val type = stickers.stickerType
                // The sticker type records the pick before the panel is told, so the panel sees
                // the sticker as selected.
                type.selectedSticker = item as ItemState
                type.selectedPosition = position
                (stickers.parentFragment as StickerPanelFragment).onStickerSelected(type, item)
            }
        }
    }
}
