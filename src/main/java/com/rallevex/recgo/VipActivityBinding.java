/*
 * Binds a SubscribeViewModel's termsExpanded LiveData to a terms icon, tip and text, and sends
 * clicks on the icon and its click area to toggleTerms. mDirtyFlags holds bit 1 for a LiveData
 * change, bit 2 for a new view model and bit 4 for a full invalidate; setViewModel and
 * onFieldChange set bits and request a rebind, and executeBindings takes and clears them under the
 * lock before updating views.
 */
package com.rallevex.recgo;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

public final class VipActivityBinding extends ViewDataBindingBase2 implements BindingContract {
    /**
     * Maps each view with an id to its slot in the 47-slot array from mapBindings; these take
     * slots 5 to 46, while 0 to 4 are the root and the tagged views.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * mCallback1 goes on termsIcon and mCallback2 on termsClickArea; the ids they are built with,
     * 2 and 1, match the two cases handleClick accepts.
     */
    public final ClickHandler4 mCallback1;
    public final ClickHandler4 mCallback2;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.iv_banner, 5);
        sparseIntArray.put(R.id.toolbar, 6);
        sparseIntArray.put(R.id.toolbar_bg, 7);
        sparseIntArray.put(R.id.btn_back, 8);
        sparseIntArray.put(R.id.tv_title, 9);
        sparseIntArray.put(R.id.btn_restore, 10);
        sparseIntArray.put(R.id.scrollView, 11);
        sparseIntArray.put(R.id.layout_subscribe1, 12);
        sparseIntArray.put(R.id.space1, 13);
        sparseIntArray.put(R.id.layout_title, 14);
        sparseIntArray.put(R.id.v_logo_bg, 15);
        sparseIntArray.put(R.id.iv_logo, 16);
        sparseIntArray.put(R.id.tv_app_name, 17);
        sparseIntArray.put(R.id.v_vip_tag, 18);
        sparseIntArray.put(R.id.tv_vip_upgrade_tip, 19);
        sparseIntArray.put(R.id.space2, 20);
        sparseIntArray.put(R.id.space2_1, 21);
        sparseIntArray.put(R.id.benefits_bg, 22);
        sparseIntArray.put(R.id.benefits_icon, 23);
        sparseIntArray.put(R.id.benefits1, 24);
        sparseIntArray.put(R.id.space3, 25);
        sparseIntArray.put(R.id.benefits2, 26);
        sparseIntArray.put(R.id.space4, 27);
        sparseIntArray.put(R.id.benefits3, 28);
        sparseIntArray.put(R.id.space5, 29);
        sparseIntArray.put(R.id.benefits4, 30);
        sparseIntArray.put(R.id.space6, 31);
        sparseIntArray.put(R.id.benefits5, 32);
        sparseIntArray.put(R.id.space7, 33);
        sparseIntArray.put(R.id.benefits6, 34);
        sparseIntArray.put(R.id.space8, 35);
        sparseIntArray.put(R.id.benefits7, 36);
        sparseIntArray.put(R.id.space9, 37);
        sparseIntArray.put(R.id.rv_vip, 38);
        sparseIntArray.put(R.id.space10, 39);
        sparseIntArray.put(R.id.btn_subscribe, 40);
        sparseIntArray.put(R.id.space11, 41);
        sparseIntArray.put(R.id.tv_vip_subscribe_tip, 42);
        sparseIntArray.put(R.id.space12, 43);
        sparseIntArray.put(R.id.space13, 44);
        sparseIntArray.put(R.id.space14, 45);
        sparseIntArray.put(R.id.space15, 46);
    }

    @Override // com.rallevex.recgo.BindingContract
    public final void handleClick(int i8) {
        // Ids 1 and 2 both toggle the terms on the view model and do nothing without one; any
        // other id is ignored.
        if (i8 != 1) {
            if (i8 == 2) {
                SubscribeViewModel subscribeViewModel = this.viewModel;
                if (subscribeViewModel != null) {
                    subscribeViewModel.toggleTerms();
                    return;
                }
                return;
            }
            return;
        }
        SubscribeViewModel subscribeViewModel2 = this.viewModel;
        if (subscribeViewModel2 != null) {
            subscribeViewModel2.toggleTerms();
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long j8;
        synchronized (this) {
            j8 = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        SubscribeViewModel subscribeViewModel = this.viewModel;
        // Any of bits 1, 2 and 4 means the LiveData must be read again.
        long j10 = j8 & 7;
        Boolean value = null;
        int i9 = 0;
        boolean z8;
        boolean z9;
        if (j10 != 0) {
            MutableLiveData mutableLiveData = subscribeViewModel != null ? subscribeViewModel.termsExpanded : null;
            // Registers the current termsExpanded as local field 0 so its changes reach
            // onFieldChange; passing null when there is no view model drops the previous
            // registration.
            updateLiveDataRegistration(0, mutableLiveData);
            if (mutableLiveData != null) {
                value = (Boolean) mutableLiveData.getValue();
            }
            // A missing model or a null value unboxes to false, so the terms count as collapsed.
            z8 = ViewDataBinding.safeUnbox(value);
            if (j10 != 0) {
                // Bit 16 marks expanded and bit 8 collapsed; they exist only in this local copy
                // and serve to pick the icon.
                if (z8) {
                    j8 |= 16;
                } else {
                    j8 |= 8;
                }
            }
            z9 = !z8;
        } else {
            z8 = false;
            z9 = false;
        }
        int hideIconRes = (j8 & 16) != 0 ? R.drawable.ic_vip_terms_hide : 0;
        int showIconRes = (8 & j8) != 0 ? R.drawable.ic_vip_terms_show : 0;
        long j11 = 7 & j8;
        if (j11 != 0) {
            // Example: value true sets bit 16, giving the hide icon and visibility false for the
            // tip; false or null sets bit 8, giving the show icon and visibility true for the tip.
            i9 = z8 ? hideIconRes : showIconRes;
        }
        if (j11 != 0) {
            ViewUtils.setIcon(this.termsIcon, i9);
            ViewUtils.setVisible(this.termsTip, z9);
            ViewUtils.setVisible(this.termsText, value);
        }
        // Listeners are attached only on a full invalidate (bit 4), which the constructor
        // triggers.
        if ((j8 & 4) != 0) {
            this.termsIcon.setOnClickListener(this.mCallback1);
            this.termsClickArea.setOnClickListener(this.mCallback2);
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // 16 is the view model's property id, the one setViewModel notifies.
        if (variableId != 16) {
            // Any other id is refused with false so the caller knows nothing was set.
            return false;
        }
        setViewModel((SubscribeViewModel) variable);
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Only this binding's own flags count, since it was mapped with no includes.
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns 4 instead of ORing; bit 4 alone still makes executeBindings reread the
            // LiveData and reattach the listeners.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int i8, Object obj, int i9) {
        // Field 0 is the termsExpanded LiveData; its change id 0 sets bit 1 and returning true
        // asks for a rebind, anything else returns false.
        if (i8 == 0) {
            MutableLiveData mutableLiveData = (MutableLiveData) obj;
            if (i9 == 0) {
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                    return true;
                }
            }
        }
        return false;
    }

    @Override // com.rallevex.recgo.ViewDataBindingBase2
    public final void setViewModel(SubscribeViewModel subscribeViewModel) {
        // The new model's LiveData is registered only at the next executeBindings, which bit 2
        // forces.
        this.viewModel = subscribeViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }

    private VipActivityBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(view, (View) objArr[22], (View) objArr[23], (View) objArr[5], (View) objArr[7], (View) objArr[15], (View) objArr[1], (View) objArr[18], (AppCompatTextView) objArr[2], (AppCompatTextView) objArr[3], (AppCompatTextView) objArr[4], (ConstraintLayout) objArr[0], dataBindingComponent);
        // All bits stay set until invalidateAll below replaces them with 4.
        this.mDirtyFlags = -1L;
        // mapBindings found these views by their layout tags; the tags are cleared once the views
        // are held.
        this.benefitsBgView.setTag(null);
        this.termsIcon.setTag(null);
        this.termsTip.setTag(null);
        this.termsText.setTag(null);
        this.termsClickArea.setTag(null);
        setRootTag(view);
        this.mCallback1 = new ClickHandler4(2, 0, this);
        this.mCallback2 = new ClickHandler4(1, 0, this);
        invalidateAll();
    }

    public VipActivityBinding(DataBindingComponent dataBindingComponent, View view) {
        // mapBindings fills 47 slots with no include table, using sViewsWithIds for the views
        // found by id.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 47, null, sViewsWithIds));
    }
}
