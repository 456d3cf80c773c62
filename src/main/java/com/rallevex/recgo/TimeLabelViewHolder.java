/*
 * View holder for a time label row. It binds a MediaItem2 through a lazily created data binding,
 * sets a click listener carrying the item and position, and shows the item's duration as minutes
 * and seconds.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import java.util.Arrays;

public final class TimeLabelViewHolder extends ItemViewHolder {

    public final Iu callback;

    public final LazyValue binding;

    public TimeLabelViewHolder(ItemCallback callbackP, View view) {
        super(view);
        Intrinsics.checkNotNullParameter(callbackP,"callback");
        callback = callbackP;
        // The binding is built by BindingProvider(12, this) on the first getValue and reused
        // afterwards.
        binding = new LazyValue(new BindingProvider(12, this));
    }

    @Override
    public final void bind(int position, int type, Object item) {
        bindItem((MediaItem2) item, position);
    }


    public final void bindItem(MediaItem2 item, int position) {

        TimeLabelBindingImpl t = (TimeLabelBindingImpl) (TimeLabelBinding) binding.getValue();
        t.item = item;
        synchronized (t) {
            // The dirty bit is set under the binding's own lock, then change 6 is announced and a
            // rebind requested.
            t.dirtyFlags |= 0x1;
        }
        t.notifyPropertyChanged(6);
        t.requestRebind();

        ((TimeLabelBinding) binding.getValue()).executePendingBindings();
        ((TimeLabelBinding) binding.getValue()).container.setOnClickListener(new IndexedClickListener(this, item, position, 5));
        ((TimeLabelBinding) binding.getValue()).durationText.setText(String.format("%02d:%02d", Arrays.copyOf(new Object[]{ (item.duration / 60000000), ((item.duration / 1000000) % 60) }, 2)));
    }
}
