package com.rallevex.recgo

import androidx.recyclerview.widget.RecyclerView

/** Row of the older plan layout (item_vip_sku2_2). */
class VipSkuOldViewHolder(@JvmField val binding: RecordingControlsBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Marks the row as selected through the binding's isRecording variable when its position
     * equals the adapter's selectedPosition. It then binds the controller and runs the pending
     * bindings at once, so a recycled row never shows the previous row's state.
     */
    fun bind(controller: ActivityController, position: Int) {
        if (bindingAdapter is VipSkuAdapter) {
            // Under any other adapter the flag is left as it was.
            binding.isRecording = position == (bindingAdapter as VipSkuAdapter).selectedPosition
        }
        binding.setViewModel(controller)
        binding.executePendingBindings()
    }
}
