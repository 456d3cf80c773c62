/*
 * Data binding for a native ad layout that only tracks a dirty flag. invalidateAll sets the flag
 * and requests a rebind, hasPendingBindings reports it, and executeBindings clears it without
 * touching any view. A static table maps six ad view ids to indexes.
 */
package com.rallevex.recgo;

import android.util.SparseIntArray;
import android.view.View;

public final class NativeAdBinding extends BaseDataBinding {

    /**
     * Maps each ad view id to an index, from 1 for ad_media to 6 for ad_attribution.
     */
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();

    static {
        VIEW_ID_INDEX.put(R.id.ad_media, 1);
        VIEW_ID_INDEX.put(R.id.ad_media_layout, 2);
        VIEW_ID_INDEX.put(R.id.ad_app_icon, 3);
        VIEW_ID_INDEX.put(R.id.ad_headline, 4);
        VIEW_ID_INDEX.put(R.id.ad_call_to_action, 5);
        VIEW_ID_INDEX.put(R.id.ad_attribution, 6);
    }

    public long pendingFlag = 0;

    public NativeAdBinding(View view, int defaultId, Object bindingComponent) {
        super(view, defaultId, bindingComponent);
    }

    @Override
    public final void invalidateAll() {
        // The flag is read and written under the instance lock, so a value set on one thread is
        // seen by another.
        synchronized (this) {
            pendingFlag = 1;
        }
        // The rebind is requested outside the lock, after the flag is set, so a pending check made
        // during the rebind already sees 1.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlag == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            pendingFlag = 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The layout has no variables.
        return true;
    }

    @Override
    public final boolean onFieldChange(int field, Object value, int what) {
        return false;
    }
}
