package com.rallevex.recgo;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Shared base for generated data bindings; passes all arguments straight to ViewDataBinding.
 */
public abstract class BaseDataBinding extends ViewDataBinding {
    public BaseDataBinding(View root, int localFieldCount, Object bindingComponent) {
        super(bindingComponent, root, localFieldCount);
    }
}
