/*
 * Takes the new selection list and sets enabled to true only when the list is non-null and has an
 * item. It then has the view model refresh its has-selection state and always returns Unit.
 */
package com.rallevex.recgo

import com.rallevex.media.AlbumActivity

/**
 * Follows the system album's selection (AlbumViewModel.selectList): the done button is enabled
 * only while something is picked.
 */
class SelectListHandler(private val activity: AlbumActivity) : ValueCallback3 {
    override fun invoke(obj: Any?): Any {
        val viewModel = activity.viewModel
        viewModel.enabled.value = (obj as List<*>?)?.isNotEmpty() == true
        viewModel.refreshHasSelection()
        return Unit
    }
}
