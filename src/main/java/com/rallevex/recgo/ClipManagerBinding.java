/*
 * Data binding for a studio screen layout whose only dynamic part is an included banner binding,
 * held as includedLayout. The static tables tell the binding machinery where the banner include
 * sits and which slot each view with an id takes. dirtyFlags uses bit 1 for a change reported by
 * the banner binding and bit 2 for a full invalidate; executeBindings clears them, sets the banner
 * title on a full invalidate, then lets the banner run its own pending bindings.
 */
package com.rallevex.recgo;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

public final class ClipManagerBinding extends VideoStudioBinding {
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_ID_MAP;
    public long dirtyFlags;

    static {
        // Sized for 22 view slots, 0 to 21; entry 0 lists the includes directly under the root in
        // slot 0, placing the banner layout in slot 1.
        IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(22);
        INCLUDES = includedLayouts;
        includedLayouts.layouts[0] = new String[]{"layout_vip_banner"};
        includedLayouts.indexes[0] = new int[]{1};
        includedLayouts.layoutIds[0] = new int[]{R.layout.layout_vip_banner};
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_ID_MAP = sparseIntArray;
        // Each id maps to its slot in the view array; slots 2 to 21 follow the root and the
        // banner.
        sparseIntArray.put(R.id.tv_studio, 2);
        sparseIntArray.put(R.id.btn_vip, 3);
        sparseIntArray.put(R.id.line_top, 4);
        sparseIntArray.put(R.id.btn_clip, 5);
        sparseIntArray.put(R.id.btn_pip, 6);
        sparseIntArray.put(R.id.btn_aspect, 7);
        sparseIntArray.put(R.id.btn_video_compression, 8);
        sparseIntArray.put(R.id.btn_transfer_audio, 9);
        sparseIntArray.put(R.id.btn_audio, 10);
        sparseIntArray.put(R.id.btn_sticker, 11);
        sparseIntArray.put(R.id.btn_subtitle, 12);
        sparseIntArray.put(R.id.flow, 13);
        sparseIntArray.put(R.id.tv_new_tag_video_compression, 14);
        sparseIntArray.put(R.id.tv_new_tag_transfer_audio, 15);
        sparseIntArray.put(R.id.tabs, 16);
        sparseIntArray.put(R.id.btn_manage, 17);
        sparseIntArray.put(R.id.tv_delete_num, 18);
        sparseIntArray.put(R.id.tv_select_all, 19);
        sparseIntArray.put(R.id.divider, 20);
        sparseIntArray.put(R.id.viewpager, 21);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long j8;
        // Reading and clearing under the lock means a flag set while views are being bound starts
        // a new pass instead of being lost.
        synchronized (this) {
            j8 = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Only invalidateAll sets bit 2, so the title is written on full rebinds and not when the
        // banner alone reports a change with bit 1.
        if ((j8 & 2) != 0) {
            this.includedLayout.setTitle("Studio");
        }
        // Runs whatever the banner binding has pending, whichever bits were set here.
        executeBindingsOn(this.includedLayout);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work inside the banner binding counts as pending for this binding too.
        if (this.includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so bit 1 is dropped; the full rebind covers it.
            this.dirtyFlags = 2L;
        }
        this.includedLayout.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected final boolean onFieldChange(int i8, Object obj, int i9) {
        // Local field 0 is the banner binding; change id 0 sets bit 1 and returning true asks for
        // a rebind, while other fields and ids return false.
        if (i8 == 0) {
            VipBannerBinding binding = (VipBannerBinding) obj;
            if (i9 == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 1;
                    return true;
                }
            }
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner on keeps the banner's LiveData observers on the same lifecycle.
        this.includedLayout.setLifecycleOwner(lifecycleOwner);
    }

    public ClipManagerBinding(DataBindingComponent dataBindingComponent, View view, MaterialButton materialButton, MaterialButton materialButton2, MaterialButton materialButton3, MaterialButton materialButton4, MaterialButton materialButton5, MaterialButton materialButton6, MaterialButton materialButton7, MaterialButton materialButton8, MaterialButton materialButton9, MaterialButton materialButton10, ConstraintLayout constraintLayout, View view2, VipBannerBinding liveDataHolder, View view3, TabLayout tabLayout, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4, ViewPager2 viewPager2) {
        super(dataBindingComponent, view, materialButton, materialButton2, materialButton3, materialButton4, materialButton5, materialButton6, materialButton7, materialButton8, materialButton9, materialButton10, constraintLayout, view2, liveDataHolder, view3, tabLayout, appCompatTextView, appCompatTextView2, appCompatTextView3, appCompatTextView4, viewPager2);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
