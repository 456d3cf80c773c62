/*
 * Defers binding a recycler row's item view until invoke is called, for the holder given at
 * construction.
 */
package com.rallevex.recgo;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

/** Lazily binds a row holder's item view to its generated binding (RecordItemHolder, kind 10). */
public final class BindingFactory implements Provider3 {
    public final int kind;
    public final RecyclerView.ViewHolder holder;

    public BindingFactory(int kind, RecyclerView.ViewHolder holder) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        // invoke reads neither kind nor any other state. DataBindingUtil.bind returns the binding
        // already attached to the item view if there is one, so repeated calls give the same
        // binding.
        return DataBindingUtil.bind(this.holder.itemView);
    }
}
