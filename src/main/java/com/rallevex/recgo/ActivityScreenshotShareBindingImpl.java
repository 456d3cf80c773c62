/*
 * Data-binding implementation for the screenshot-share layout, whose views take no bound
 * variables. The static idToIndex table tells ViewDataBinding.mapBindings which array slot each
 * view id fills, and the private constructor hands those typed views to the superclass. dirtyFlags
 * records whether a rebind is pending. invalidateAll sets it and requests a rebind, and
 * executeBindings only clears it because there is nothing to bind.
 */
package com.rallevex.recgo;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ActivityScreenshotShareBindingImpl extends ActivityScreenshotShareBinding {
    /**
     * Maps each view id in the layout to its slot in the array that mapBindings fills; slot 0 is
     * the root, which has no entry here.
     */
    public static final SparseIntArray idToIndex;

    /**
     * Starts at -1, so hasPendingBindings reports true before the first executeBindings;
     * invalidateAll sets it to 1 and executeBindings resets it to 0.
     */
    public long dirtyFlags = -1;

    static {
        idToIndex = new SparseIntArray();
        idToIndex.put(R.id.ll_toolbar, 1);
        idToIndex.put(R.id.iv_back, 2);
        idToIndex.put(R.id.tv_title, 3);
        idToIndex.put(R.id.et_feq_content, 4);
        idToIndex.put(R.id.tv_email_content, 5);
        idToIndex.put(R.id.et_email, 6);
        idToIndex.put(R.id.tv_submit, 7);
        idToIndex.put(R.id.progress, 8);
    }

    public ActivityScreenshotShareBindingImpl(DataBindingComponent component, View root) {
        // Nine slots: the root plus the eight ids registered in idToIndex.
        this(component, root, ViewDataBinding.mapBindings(component, root, 9, null, idToIndex));
    }

    private ActivityScreenshotShareBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Each cast index must match the idToIndex entry for that view; changing one without the
        // other hands the superclass the wrong view or throws ClassCastException.
        super(component, root,
                (AppCompatEditText) bindings[6], (AppCompatEditText) bindings[4], (AppCompatImageView) bindings[2], (ConstraintLayout) bindings[1], (ProgressBar) bindings[8], (AppCompatTextView) bindings[7]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that invalidateAll and executeBindings use to write
            // dirtyFlags.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The layout has no variables.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout has no observable fields, so no field change ever triggers a rebind.
        return false;
    }

}
