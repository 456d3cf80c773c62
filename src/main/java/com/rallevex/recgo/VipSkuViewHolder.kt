package com.rallevex.recgo

import androidx.recyclerview.widget.RecyclerView

/**
 * Binds one VIP SKU row: it is marked selected when its position equals VipSkuAdapter's
 * selectedPosition, the controller is set as model, and bindings are flushed at once.
 */
internal class VipSkuViewHolder(val binding: ActionButtonBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(
        controller: ActivityController,
        position: Int
    ) {
        // Under any other adapter, selected keeps its earlier value.
        if (bindingAdapter is VipSkuAdapter) {
            binding.selected = position ==
                    (bindingAdapter as VipSkuAdapter).selectedPosition
        }

        binding.setModel(controller)
        binding.executePendingBindings()
    }

}
