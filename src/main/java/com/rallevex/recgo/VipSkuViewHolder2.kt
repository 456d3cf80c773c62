/*
 * Binds one SKU row to its data-binding layout. When the holder belongs to a VipSkuAdapter, the
 * row is marked selected if its position equals that adapter's selectedPosition. The controller is
 * then set and the bindings are run at once, instead of waiting for the next frame.
 */
package com.rallevex.recgo

import androidx.recyclerview.widget.RecyclerView

class VipSkuViewHolder2(@JvmField val binding: ViewModelBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(controller: ActivityController, position: Int) {
        // Under any other adapter, mSelected keeps whatever value it had before.
        if (bindingAdapter is VipSkuAdapter) {
            val selected = position == (bindingAdapter as VipSkuAdapter).selectedPosition
            binding.mSelected = selected
            // The selection is bound with the view model below.
            binding.notifyPropertyChanged(11)
        }
        binding.setViewModel(controller)
        binding.executePendingBindings()
    }
}
