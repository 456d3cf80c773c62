/*
 * Record-list ad row binding that only forwards its component, root and frame layout to
 * NativeAdContainerBinding, adding no behaviour.
 */
package com.rallevex.recgo;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

/** Binding of item_record_native_ad_a. */
public final class ItemRecordNativeAdABinding extends NativeAdContainerBinding {
    public ItemRecordNativeAdABinding(DataBindingComponent component, View root, FrameLayout frameLayout) {
        super(component, root, frameLayout);
    }
}
