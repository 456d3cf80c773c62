package com.rallevex.recgo;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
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
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.ad_media_layout, 1);
        viewsWithIds.put(R.id.ad_app_icon, 2);
        viewsWithIds.put(R.id.title_text_view, 3);
        viewsWithIds.put(R.id.ad_advertiser, 4);
        viewsWithIds.put(R.id.ad_stars, 5);
        viewsWithIds.put(R.id.ad_body, 6);
        viewsWithIds.put(R.id.ad_call_to_action, 7);
        viewsWithIds.put(R.id.ad_attribution, 8);
        viewsWithIds.put(R.id.ad_options_view, 9);
    }

    /** The mapper's access to the protected ViewDataBinding.mapBindings. */
    public static Object[] mapBindings(DataBindingComponent component, View root, int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        return ViewDataBinding.mapBindings(component, root, numBindings, includes, viewsWithIds);
    }

    @Override
    public void setRootTag(View view) {
        super.setRootTag(view);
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

    public ItemRecordApplovinNativeAdAContentBinding(View view, int i, Object obj) {
        super(view, i, obj);
    }
}
