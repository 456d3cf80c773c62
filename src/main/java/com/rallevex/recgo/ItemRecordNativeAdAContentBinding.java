/*
 * Data binding for the content of an ad row that binds nothing itself. The first constructor maps
 * ten slots from the view, clears the root's tag, attaches the binding to the root and
 * invalidates. After that the dirty flag is 1 following invalidateAll and 0 following a pass.
 * setVariable accepts any id, and onFieldChange never asks for a rebind.
 */
package com.rallevex.recgo;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

/**
 * The data binding of item_record_native_ad_a_content (the AdMob native ad of the record list,
 * layout A). The ad's views are found by the ad SDK through their ids, so none is a field.
 */
public final class ItemRecordNativeAdAContentBinding extends BaseDataBinding {
    /** The ad views' ids and their slots; slot 0 is the root. */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewsWithIds.put(R.id.ad_media_layout, 1);
        viewsWithIds.put(R.id.ad_app_icon, 2);
        viewsWithIds.put(R.id.ad_headline, 3);
        viewsWithIds.put(R.id.ad_body, 4);
        viewsWithIds.put(R.id.ad_price, 5);
        viewsWithIds.put(R.id.ad_stars, 6);
        viewsWithIds.put(R.id.ad_store, 7);
        viewsWithIds.put(R.id.ad_call_to_action, 8);
        viewsWithIds.put(R.id.ad_attribution, 9);
    }

    public ItemRecordNativeAdAContentBinding(DataBindingComponent component, View view) {
        // Zero observed fields, so nothing can change under this binding and start a pass.
        super(view, 0, component);
        // Ten slots: the root at 0 plus the nine ad views at 1 to 9.
        Object[] bindings = mapBindings(component, view, 10, null, viewsWithIds);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public ItemRecordNativeAdAContentBinding(View view, int localFieldCount, Object component) {
        // This constructor only calls the superclass; it skips the view mapping and the initial
        // invalidation.
        super(view, localFieldCount, component);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, every change returns false, so none of them schedules a rebind.
        return false;
    }
}
