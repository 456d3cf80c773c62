/*
 * Ignores the event's value and recomputes enabled from the current selectList. enabled is true
 * only when that list is non-null and non-empty, and the method returns Unit.
 */
package com.rallevex.recgo

import com.rallevex.media.AlbumActivity

/**
 * Hears a changed pick of the system album's grid (AlbumViewModel.selectionEvent) and brings the
 * done button in line with the current selection.
 */
class SelectionEventHandler(private val activity: AlbumActivity) : ValueCallback3 {
    override fun invoke(obj: Any?): Any {
        val viewModel = activity.viewModel
        viewModel.enabled.value = viewModel.selectList.value?.isNotEmpty() == true
        return Unit
    }
}
