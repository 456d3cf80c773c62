/*
 * Abstract data-binding base for a layout whose binding exposes one FrameLayout.
 */
package com.rallevex.recgo;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FrameLayoutBinding2 extends ViewDataBinding {
    public final FrameLayout frameLayout;

    public FrameLayoutBinding2(DataBindingComponent dataBindingComponent, View view, FrameLayout frameLayout) {
        // The 0 is ViewDataBinding's count of local observable fields, so this binding tracks
        // none.
        super(dataBindingComponent, view, 0);
        this.frameLayout = frameLayout;
    }
}
