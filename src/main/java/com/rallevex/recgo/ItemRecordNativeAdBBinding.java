/*
 * Second record-list ad row binding that forwards its component, root and frame layout to the
 * superclass and inherits everything else.
 */
package com.rallevex.recgo;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

/** Binding of item_record_native_ad_b. */
public final class ItemRecordNativeAdBBinding extends NativeAdContainerBinding {
    public ItemRecordNativeAdBBinding(DataBindingComponent component, View root, FrameLayout frameLayout) {
        super(component, root, frameLayout);
    }
}
