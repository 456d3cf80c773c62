package com.rallevex.recgo

import androidx.recyclerview.widget.RecyclerView

class VipSkuViewHolder2(@JvmField val binding: VipSkuItemBinding) : RecyclerView.ViewHolder(binding.body) {

    fun bind(controller: ActivityController, position: Int) {
        // Selection is shown only when the holder is bound through a VipSkuAdapter.
        if (bindingAdapter is VipSkuAdapter) {
            val selected = position == (bindingAdapter as VipSkuAdapter).selectedPosition
            val vipSkuItemBindingImpl = binding as VipSkuItemBindingImpl
            vipSkuItemBindingImpl.isSelected = selected
            synchronized(vipSkuItemBindingImpl) {
                // The dirty flag is set under the binding's lock so a concurrent rebind sees it
                // together with the new selected value.
                vipSkuItemBindingImpl.dirtyFlags = vipSkuItemBindingImpl.dirtyFlags or 2L
            }
            vipSkuItemBindingImpl.notifyPropertyChanged(11)
            vipSkuItemBindingImpl.requestRebind()
        }
        binding.setActivity(controller)
        // Pending bindings are run now so the row shows the new selection in this bind pass.
        binding.executePendingBindings()
    }
}
