/*
 * Tracks pending work in dirtyFlags alone: invalidateAll sets it to 1 and requests a rebind, and
 * executeBindings clears it to 0. Every variable id is refused.
 */
package com.rallevex.recgo;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of dialog_language: the layout has no variables and no views that the code reads through the
 * binding, so it only holds the root.
 */
public final class DialogLanguageBinding extends BaseDataBinding {
    /**
     * The -1 lasts only until the constructor's invalidateAll sets 1; both values count as
     * pending.
     */
    public long dirtyFlags = -1L;

    public DialogLanguageBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        root.setTag(null);
        setRootTag(root);
        // Called last, after the root is tagged, so a binding is pending from construction on.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
