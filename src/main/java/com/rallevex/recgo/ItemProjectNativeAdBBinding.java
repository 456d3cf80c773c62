/*
 * Binds the second native-ad row layout; its constructor passes the component, root view and ad
 * frame unchanged to NativeAdContainerBinding.
 */
package com.rallevex.recgo;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

/** Binding of item_project_native_ad_b. */
public final class ItemProjectNativeAdBBinding extends NativeAdContainerBinding {
    public ItemProjectNativeAdBBinding(DataBindingComponent component, View root, FrameLayout frameLayout) {
        super(component, root, frameLayout);
    }
}
