package com.rallevex.recgo

import android.view.View

/**
 * Row of the system album's album list (item_sys_album, bound by ShapedImageItemBinding): the
 * album's first picture, its name and how many medias it holds. The adapter hands the row an
 * ItemWrapper around a BindingViewModel.
 */
class AlbumViewHolder(view: View, private val kind: Int) : ItemViewHolder(view) {
    /** Bound on first use by BindingProvider (1 for the album list's rows, 11 for the other kind). */
    val bindingLazy = LazyValue<Any>(BindingProvider(if (kind == 0) 1 else 11, this))

    val binding: ShapedImageItemBinding
        get() = bindingLazy.value as ShapedImageItemBinding

    override fun bind(i: Int, i2: Int, obj: Any?) {
        binding.setViewModel((obj as ItemWrapper).item as BindingViewModel)
        binding.executePendingBindings()
    }
}
