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
     * Maps view ids to slots in the bindings array; slot 0 is the root layout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * -1 sets every bit, so bindings count as pending until É sets the flags to 1 and Ä clears
     * them.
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
        // 10 slots: the root plus the nine mapped views.
        this(dataBindingComponent, view, ViewDataBinding.Ë(dataBindingComponent, view, 10, null, sViewsWithIds));
    }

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
        Ñ(view);
        É();
    }

    @Override
    public final boolean Ì(int i, int i2, Object obj) {
        // Always returns false, for any field id and value.
        return false;
    }

    /**
     * Sets the dirty flag under the lock, then calls Î outside it.
     */
    @Override
    public final void É() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        Î();
    }

    @Override
    public final boolean È() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void Ä() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
