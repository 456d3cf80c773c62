/*
 * Keeps only a dirty flag: invalidateAll sets it and asks for a rebind, executeBindings clears it,
 * and hasPendingBindings reports it. Every access to the flag is synchronized on the binding.
 */
package com.rallevex.recgo;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of a native ad row in the record and project lists: the layout is just its root
 * FrameLayout, which the list's PageHolder fills with a loaded ad view.
 */
public abstract class NativeAdContainerBinding extends BaseDataBinding {
    public final FrameLayout frameLayout;
    public long dirtyFlags;

    protected NativeAdContainerBinding(DataBindingComponent component, View root, FrameLayout frameLayout) {
        super(component, root, 0);
        this.frameLayout = frameLayout;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // The layout declares no variables, so any id is accepted and nothing is stored.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value 1 marks a pending rebind until executeBindings runs.
            dirtyFlags = 1L;
        }
        requestRebind();
    }
}
