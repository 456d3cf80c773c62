/*
 * A data-binding class with no bound variables whose only state is a one-bit dirty flag:
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reports it. The constructor passes its binding component and five views straight to the base
 * class.
 */
package com.rallevex.recgo;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

public final class AdNativeViewBinding extends NativeAdBaseBinding
{
    /**
     * Zero means nothing is pending and invalidateAll writes 1; every read and write is done under
     * the instance lock so callers on different threads see one value.
     */
    public long dirtyFlags;
    /**
     * Filled once in the static block, giving each of thirteen view ids a fixed index from 1 to 13
     * in declaration order.
     */
    public static final SparseIntArray viewIdMap;

    static {
        (viewIdMap = new SparseIntArray()).put(R.id.ad_media_layout, 1);
        AdNativeViewBinding.viewIdMap.put(R.id.line_end, 2);
        AdNativeViewBinding.viewIdMap.put(R.id.ad_headline, 3);
        AdNativeViewBinding.viewIdMap.put(R.id.ad_body, 4);
        AdNativeViewBinding.viewIdMap.put(R.id.ad_app_icon, 5);
        AdNativeViewBinding.viewIdMap.put(R.id.ad_price, 6);
        AdNativeViewBinding.viewIdMap.put(R.id.ad_stars, 7);
        AdNativeViewBinding.viewIdMap.put(R.id.ad_store, 8);
        AdNativeViewBinding.viewIdMap.put(R.id.ad_attribution, 9);
        AdNativeViewBinding.viewIdMap.put(R.id.ad_call_to_action, 10);
        AdNativeViewBinding.viewIdMap.put(R.id.line_start, 11);
        AdNativeViewBinding.viewIdMap.put(R.id.line_top, 12);
        AdNativeViewBinding.viewIdMap.put(R.id.line_bottom, 13);
    }

    @Override
    public final void executeBindings() {
        // Nothing is bound, so executing just clears the flag, and hasPendingBindings then returns
        // false.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // The flag is stored before the rebind is requested, so hasPendingBindings stays true
        // until executeBindings clears it.
        this.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The layout has no variables.
        return true;
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    public AdNativeViewBinding(final DataBindingComponent dataBindingComponent, final View view, final View view2, final View view3, final View view4, final View view5) {
        super(dataBindingComponent, view, view2, view3, view4, view5);
    }
}
