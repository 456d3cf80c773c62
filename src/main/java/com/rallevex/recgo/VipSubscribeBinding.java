/*
 * Binds the subscription layout's 45 views and updates the terms section from the view model's
 * termsExpanded LiveData. setVariable stores the model, onFieldChange reacts to the LiveData, and
 * invalidateAll marks everything; each records a bit in dirtyFlags, and executeBindings later
 * handles them all in one pass. That pass picks the arrow drawable and which terms view is
 * visible. It also attaches the toggle's click listener, whose clicks reach handleClick and call
 * toggleTerms.
 */
package com.rallevex.recgo;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

public final class VipSubscribeBinding extends BaseVipBinding implements BindingContract {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public final ClickHandler4 clickListener;
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 4.
     */
    public long dirtyFlags = -1L;

    static {
        VIEW_IDS.put(R.id.scrollView, 5);
        VIEW_IDS.put(R.id.layout_subscribe1, 6);
        VIEW_IDS.put(R.id.iv_top_bg, 7);
        VIEW_IDS.put(R.id.tv_app_name, 8);
        VIEW_IDS.put(R.id.tv_60_off, 9);
        VIEW_IDS.put(R.id.tv_vip_upgrade_tip, 10);
        VIEW_IDS.put(R.id.benefits_bg, 11);
        VIEW_IDS.put(R.id.guideline_benefits1, 12);
        VIEW_IDS.put(R.id.guideline_benefits2, 13);
        VIEW_IDS.put(R.id.space2_0, 14);
        VIEW_IDS.put(R.id.tv_benefits_title, 15);
        VIEW_IDS.put(R.id.tv_benefits_free, 16);
        VIEW_IDS.put(R.id.tv_benefits_pro, 17);
        VIEW_IDS.put(R.id.space2_1, 18);
        VIEW_IDS.put(R.id.benefits1, 19);
        VIEW_IDS.put(R.id.space2_2, 20);
        VIEW_IDS.put(R.id.benefits2, 21);
        VIEW_IDS.put(R.id.space2_3, 22);
        VIEW_IDS.put(R.id.benefits3, 23);
        VIEW_IDS.put(R.id.space2_4, 24);
        VIEW_IDS.put(R.id.benefits9, 25);
        VIEW_IDS.put(R.id.space2_10, 26);
        VIEW_IDS.put(R.id.benefits10_number, 27);
        VIEW_IDS.put(R.id.benefits10, 28);
        VIEW_IDS.put(R.id.space2_end, 29);
        VIEW_IDS.put(R.id.space8, 30);
        VIEW_IDS.put(R.id.view_yearly, 31);
        VIEW_IDS.put(R.id.ll_price, 32);
        VIEW_IDS.put(R.id.tv_yearly_price, 33);
        VIEW_IDS.put(R.id.tv_convert_price, 34);
        VIEW_IDS.put(R.id.tv_yearly_hint, 35);
        VIEW_IDS.put(R.id.tv_vip_subscribe_tip, 36);
        VIEW_IDS.put(R.id.btn_subscribe, 37);
        VIEW_IDS.put(R.id.space14, 38);
        VIEW_IDS.put(R.id.space15, 39);
        VIEW_IDS.put(R.id.toolbar, 40);
        VIEW_IDS.put(R.id.toolbar_bg, 41);
        VIEW_IDS.put(R.id.btn_back, 42);
        VIEW_IDS.put(R.id.tv_title, 43);
        VIEW_IDS.put(R.id.btn_restore, 44);
    }

    @Override
    public final void handleClick(int i) {
        // A click before any view model is set does nothing.
        SubscribeViewModel subscribeViewModel = this.viewModel;
        if (subscribeViewModel != null) {
            subscribeViewModel.toggleTerms();
        }
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SubscribeViewModel subscribeViewModel = this.viewModel;
        // Bit 1 is the termsExpanded LiveData, 2 the view model and 4 a full invalidation; any of
        // them recomputes the terms views.
        long changed = j & 7;
        Boolean boolValue = null;
        int i3 = 0;
        boolean z;
        boolean z2;
        if (changed != 0) {
            // Registers slot 0 on the current model's LiveData so its later values reach
            // onFieldChange; with no model the value stays null and unboxes to false.
            MutableLiveData liveData = subscribeViewModel != null ? subscribeViewModel.termsExpanded : null;
            updateLiveDataRegistration(0, liveData);
            if (liveData != null) {
                boolValue = (Boolean) liveData.getValue();
            }
            z = ViewDataBinding.safeUnbox(boolValue);
            if (changed != 0) {
                // Bits 16 and 8 choose the drawable below: true gives the hide icon, false or null
                // gives the show icon.
                if (z) {
                    j |= 16;
                } else {
                    j |= 8;
                }
            }
            z2 = !z;
        } else {
            z = false;
            z2 = false;
        }
        int i = (j & 16) != 0 ? R.drawable.ic_vip_terms_hide : 0;
        int i2 = (j & 8) != 0 ? R.drawable.ic_vip_terms_show : 0;
        long changedAfterFlags = j & 7;
        if (changedAfterFlags != 0) {
            i3 = z ? i : i2;
        }
        if (changedAfterFlags != 0) {
            ViewUtils.setIcon(termsArrow, i3);
            ViewUtils.setVisible(termsCollapsedView, z2);
            // The expanded view gets the Boolean itself, possibly null, while the collapsed view
            // gets the unboxed negation.
            ViewUtils.setVisible(termsExpandedView, boolValue);
        }
        // The listener never changes, so it is attached only on a full invalidation, such as the
        // one the constructor requests.
        if ((j & 4) != 0) {
            this.termsToggle.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // 16 is the view model's property id.
        if (variableId != 16) {
            return false;
        }
        // Bit 2 makes the next pass read the new model's termsExpanded; property 16 is announced
        // before the rebind is requested.
        this.viewModel = (SubscribeViewModel) variable;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(16);
        requestRebind();
        return true;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 4 lies inside mask 7, so a full invalidation also recomputes the terms views.
            dirtyFlags = 4;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        if (i != 0) {
            // Only slot 0 with property id 0 sets bit 1; anything else returns false and requests
            // no rebind.
            return false;
        }
        MutableLiveData liveData = (MutableLiveData) obj;
        if (i2 != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1L;
            return true;
        }
    }

    public VipSubscribeBinding(DataBindingComponent dataBindingComponent, View view) {
        // mapBindings fills 45 slots: the ids in VIEW_IDS land at 5 through 44, and the remaining
        // bound views at 0 through 4.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 45, null, VIEW_IDS));
    }

    private VipSubscribeBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, (View) bindings[11], (ConstraintLayout) bindings[0], (View) bindings[41], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[4], (View) bindings[1], (View) bindings[31]);
        // Their tags are cleared once mapBindings has located them.
        rootLayout.setTag(null);
        termsArrow.setTag(null);
        termsCollapsedView.setTag(null);
        termsExpandedView.setTag(null);
        termsToggle.setTag(null);
        setRootTag(view);
        this.clickListener = new ClickHandler4(1, 0, this);
        // Sets bit 4 and schedules the first binding pass.
        invalidateAll();
    }
}
