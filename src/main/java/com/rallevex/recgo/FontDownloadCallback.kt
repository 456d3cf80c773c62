/*
 * Each call redraws the font's row by its adapter position and, once the chosen font has finished,
 * passes it to the parent font panel.
 */
package com.rallevex.recgo

import androidx.recyclerview.widget.RecyclerView
import com.rallevex.player.ui.panel.text.font.Font

/**
 * Progress callback of one font download (FontDownloadJob/FontDownloadJob2 call it with
 * (downloading, selectedFinished)): the font's row is redrawn, and when the font the user picked
 * has finished it is applied.
 */
class FontDownloadCallback(
    private val fragment: FontListFragment,
    private val recyclerView: RecyclerView,
    private val position: Int,
    private val font: Font
) : (Any?, Any?) -> kotlin.Unit {
    override fun invoke(downloading: Any?, selectedFinished: Any?) {
        recyclerView.adapter?.notifyItemChanged(position)
        // The first argument is not read. selectedFinished must be a Boolean, since null cannot be
        // cast. isAdded is checked first, so a detached fragment never reaches the parent cast.
        if (selectedFinished as Boolean && fragment.isAdded) {
            (fragment.parentFragment as FontPanelFragment).selectFont(font)
        }
    }
}
