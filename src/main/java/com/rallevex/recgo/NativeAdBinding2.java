/*
 * Data binding for a native-ad layout that has no variables. A static table maps view ids to slots
 * in a 14-entry bindings array, and the constructor passes four line views from that array to the
 * base binding. A dirty flag records whether a rebind is pending, and executeBindings only clears
 * that flag because there is nothing to bind.
 */
package com.rallevex.recgo;

import androidx.constraintlayout.widget.ConstraintLayout;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

@SuppressWarnings("unchecked")
public final class NativeAdBinding2 extends NativeAdBaseBinding {

    /**
     * Slot 0 has no entry here; the constructor casts bindings[0] to the root ConstraintLayout.
     */
    public static final SparseIntArray viewIdIndex;
    public long dirtyFlags;

    static {
        SparseIntArray sViews = new SparseIntArray();
        sViews.put(R.id.ad_media_layout, 1);
        sViews.put(R.id.line_end, 2);
        sViews.put(R.id.title_text_view, 3);
        sViews.put(R.id.ad_body, 4);
        sViews.put(R.id.ad_app_icon, 5);
        sViews.put(R.id.ad_stars, 6);
        sViews.put(R.id.ad_advertiser, 7);
        sViews.put(R.id.ad_attribution, 8);
        sViews.put(R.id.ad_call_to_action, 9);
        sViews.put(R.id.line_start, 10);
        sViews.put(R.id.line_top, 11);
        sViews.put(R.id.line_bottom, 12);
        sViews.put(R.id.ad_options_view, 13);
        viewIdIndex = sViews;
    }

    public NativeAdBinding2(DataBindingComponent bindingComponent, View root) {
        // 14 covers slot 0 plus the 13 slots listed in viewIdIndex.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, viewIdIndex));
    }

    // The four line views go in the binding's field order: bottom (12), end (2), start (10), top (11).
    private NativeAdBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (View) bindings[12], (View) bindings[2], (View) bindings[10], (View) bindings[11]);
        // The -1 marks every bit dirty until invalidateAll below replaces it with 1.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so the first pass is scheduled as soon as
        // the binding is built.
        invalidateAll();
    }

    public NativeAdBinding2(DataBindingComponent bindingComponent, View root, View view22, View view23, View view24, View view25) {
        super(bindingComponent, root, view22, view23, view24, view25);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
                // Clearing the flag under the lock makes hasPendingBindings return false once the
                // pass is done.
                dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Any nonzero value, including the -1 set at construction, counts as pending.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 1;
        }
        // The rebind is requested after the lock is released.
        requestRebind();
    }

    /**
     * Returns true for every id, so any variable counts as accepted even though nothing is stored.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The layout has no variables.
        return true;
    }

    /**
     * No fields are observed, so a change never marks this binding dirty.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }
}
