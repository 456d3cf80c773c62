package com.rallevex.recgo;

import android.util.SparseIntArray;
import android.view.View;

/**
 * The data binding of item_record_applovin_native_ad_a_content. Its only dirty state is the single
 * flag set by invalidateAll.
 */
public final class ItemRecordApplovinNativeAdAContentBinding extends BaseDataBinding {
    /**
     * These are the view ids the binding resolves, mapped to their indices from 1 to 9.
     */
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.ad_media_layout, 1);
        sViewsWithIds.put(R.id.ad_app_icon, 2);
        sViewsWithIds.put(R.id.title_text_view, 3);
        sViewsWithIds.put(R.id.ad_advertiser, 4);
        sViewsWithIds.put(R.id.ad_stars, 5);
        sViewsWithIds.put(R.id.ad_body, 6);
        sViewsWithIds.put(R.id.ad_call_to_action, 7);
        sViewsWithIds.put(R.id.ad_attribution, 8);
        sViewsWithIds.put(R.id.ad_options_view, 9);
    }

    @Override
    public final void executeBindings() {
        // The dirty flags are guarded by this object's lock, so the checks and the resets cannot
        // interleave across threads.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The layout has no variables.
        return true;
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // The binding observes no fields, so a field change never triggers a rebind.
        return false;
    }

    public ItemRecordApplovinNativeAdAContentBinding(androidx.databinding.DataBindingComponent component, View view) {
        this(view, 0, component);
        // Ten slots: the root plus the nine ad views; only the root carries a tag to clear.
        Object[] bindings = mapBindings(component, view, 10, null, sViewsWithIds);
        this.dirtyFlags = -1L;
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public ItemRecordApplovinNativeAdAContentBinding(View view, int i, Object obj) {
        super(view, i, obj);
    }
}
