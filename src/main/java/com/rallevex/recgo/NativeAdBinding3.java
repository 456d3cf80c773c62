/*
 * Data binding for a native ad layout. It maps nine ad views plus the root, binds no variables or
 * observed fields, and tracks only whether a rebind is pending, through mDirtyFlags under the
 * object's lock.
 */
package com.rallevex.recgo;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.MotionButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class NativeAdBinding3 extends BaseDataBinding {

    /**
     * Maps each ad view id to its slot in the bindings array; slot 0 is the root, so mapBindings
     * is asked for 10 slots.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * -1 sets every bit, so bindings count as pending until invalidateAll sets the flags to 1 and
     * executeBindings clears them.
     */
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.ad_media_layout, 1);
        sViewsWithIds.put(R.id.ad_app_icon, 2);
        sViewsWithIds.put(R.id.title_text_view, 3);
        sViewsWithIds.put(R.id.ad_advertiser, 4);
        sViewsWithIds.put(R.id.ad_stars, 5);
        sViewsWithIds.put(R.id.ad_body, 6);
        sViewsWithIds.put(R.id.ad_call_to_action, 7);
        sViewsWithIds.put(R.id.ad_attribution, 8);
        sViewsWithIds.put(R.id.ad_options_view, 9);
    }

    public NativeAdBinding3(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 10, null, sViewsWithIds));
    }

    /**
     * Each slot is cast to its expected view type, so a layout whose view types differ fails here
     * with ClassCastException.
     */
    private NativeAdBinding3(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(view, 0, dataBindingComponent);
        AppCompatTextView appCompatTextView = (AppCompatTextView) bindings[4];
        AppCompatImageView appCompatImageView = (AppCompatImageView) bindings[2];
        AppCompatTextView appCompatTextView2 = (AppCompatTextView) bindings[8];
        AppCompatTextView appCompatTextView3 = (AppCompatTextView) bindings[6];
        MotionButton motionButton = (MotionButton) bindings[7];
        FrameLayout frameLayout = (FrameLayout) bindings[1];
        LinearLayout linearLayout = (LinearLayout) bindings[9];
        FrameLayout frameLayout2 = (FrameLayout) bindings[5];
        AppCompatTextView appCompatTextView4 = (AppCompatTextView) bindings[3];
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * This constructor skips view mapping and invalidateAll, so mDirtyFlags keeps its initial -1
     * and bindings stay pending.
     */
    public NativeAdBinding3(View view, int localFieldCount, Object component) {
        super(view, localFieldCount, component);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The layout has no variables.
        return true;
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // No field is observed, so a field change never triggers a rebind.
        return false;
    }

    /**
     * Sets the dirty flag under the lock, then requests a rebind outside it.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero value, including the initial -1, counts as pending.
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Only the flags are cleared; no view is updated.
            this.mDirtyFlags = 0;
        }
    }
}
