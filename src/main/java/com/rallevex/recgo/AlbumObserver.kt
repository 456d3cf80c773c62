/*
 * One callback class for the album list screen, switched by kind: it either stores a picked album
 * in the view model or shows the loaded album list.
 */
package com.rallevex.recgo

import android.view.View
import com.rallevex.media.AlbumFragment
import com.rallevex.media.AlbumViewModel

/**
 * The system album list's callbacks: kind 0 is a click on an album row (that album's medias are
 * loaded and the grid comes back under its name), kind 1 hears the album list and fills the
 * adapter.
 */
class AlbumObserver(private val fragment: AlbumFragment, private val kind: Int) : ValueCallback3 {
    override fun invoke(obj: Any?): Any {
        val viewModel = fragment.viewModel.value as AlbumViewModel
        val binding = fragment.`binding$delegate`.value as AlbumFragmentBinding
        // Any kind other than 0 and 1 does nothing and still returns Unit.
        when (kind) {
            0 -> {
                val album = obj as BindingViewModel
                viewModel.currentAlbum.value = album
                viewModel.titleData.value = album.title
                viewModel.albumId.value = album.id
                viewModel.perform(28)
            }
            1 -> {
                // The loading bar is hidden first; the adapter then gets one ItemWrapper per
                // album, in the same order as the list.
                binding.progressBar.visibility = View.GONE
                (binding.recyclerView.adapter as SysAlbumAdapter).submitList((obj as List<*>).map { ItemWrapper(it) })
            }
        }
        return Unit
    }
}
