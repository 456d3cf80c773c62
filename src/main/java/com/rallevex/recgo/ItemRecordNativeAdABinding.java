package com.rallevex.recgo;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of item_record_native_ad_a. */
public final class ItemRecordNativeAdABinding extends NativeAdContainerBinding {
    public ItemRecordNativeAdABinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
