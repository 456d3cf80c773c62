/*
 * RecyclerView holder that uses a button-text binding's root as its item view and keeps the
 * binding and a listener for that item.
 */
package com.rallevex.recgo;

import androidx.recyclerview.widget.RecyclerView;

public final class BindingViewHolder extends RecyclerView.ViewHolder {

    public final ButtonTextBinding binding;
    public final DispatchLambda2 listener;

    public BindingViewHolder(ButtonTextBinding binding, DispatchLambda2 listener) {
        super(binding.getRoot());
        this.binding = binding;
        this.listener = listener;
    }
}
