/*
 * RecyclerView holder that keeps an ItemBinding and uses the binding's root view as its item view.
 */
package com.rallevex.recgo;

import androidx.recyclerview.widget.RecyclerView;

public final class BindingViewHolder2 extends RecyclerView.ViewHolder {
    public final ItemBinding binding;

    public BindingViewHolder2(ItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
