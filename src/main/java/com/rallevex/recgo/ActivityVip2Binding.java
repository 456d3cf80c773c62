/*
 * Keeps the terms area of the subscription page in step with a SubscribeViewModel. Three dirty
 * bits drive executeBindings. Bit 1 is set by onFieldChange when the termsExpanded live data
 * changes, bit 2 by bindItem (also reached through setVariable with id 16), and bit 4 by
 * invalidateAll. Any of the three re-registers the live data and reapplies the icon and the
 * visibilities. Only a full rebind attaches the two click handlers, and a click on either one
 * reaches handleClick, which toggles the terms.
 */
package com.rallevex.recgo;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

/**
 * Binding of activity_vip2 and of activity_vip2_christmas (subscription page 2, plain and holiday style;
 * the two layouts hold the same views): the terms icon, tip and text follow the view
 * model's termsExpanded flag, and tapping the icon or the tip's link toggles it.
 */
public final class ActivityVip2Binding extends DialogBinding implements BindingContract {
    /**
     * Slots 5 to 10 hold the views that have ids, slots 1 to 4 hold the bound views found by their
     * binding tags, and slot 0 holds the root.
     */
    public static final SparseIntArray sViewsWithIds;
    public final ClickHandler4 mCallback1;
    public final ClickHandler4 mCallback2;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_banner, 5);
        sViewsWithIds.put(R.id.toolbar_bg, 6);
        sViewsWithIds.put(R.id.v_logo_bg, 7);
        sViewsWithIds.put(R.id.v_vip_tag, 8);
        sViewsWithIds.put(R.id.benefits_bg, 9);
        sViewsWithIds.put(R.id.benefits_icon, 10);
    }

    public ActivityVip2Binding(DataBindingComponent component, View root) {
        // mapBindings walks the layout once and fills an 11-slot array, so no view has to be
        // looked up by id later.
        this(component, root, ViewDataBinding.mapBindings(component, root, 11, null, sViewsWithIds));
    }

    private ActivityVip2Binding(DataBindingComponent component, View root, Object[] views) {
        // Each slot is cast to the type the parent constructor expects; slot 0 is the
        // ConstraintLayout root.
        super(root, (View) views[9], (View) views[10], (View) views[5], (View) views[6], (View) views[7], (View) views[1], (View) views[8], (AppCompatTextView) views[2], (AppCompatTextView) views[3], (AppCompatTextView) views[4], (ConstraintLayout) views[0], component);
        // All bits start set so the first executeBindings applies everything.
        this.mDirtyFlags = -1L;
        // The four bound views carried binding tags only for the mapping pass, so the tags are
        // cleared once the views are held.
        this.sixthView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.actionView.setTag(null);
        setRootTag(root);
        // The two handlers get different first arguments (2 and 1), but handleClick ignores its
        // source id, so both handlers toggle the same flag.
        this.mCallback1 = new ClickHandler4(2, 0, this);
        this.mCallback2 = new ClickHandler4(1, 0, this);
        // invalidateAll replaces the -1 set above with 4, which still passes both checks in
        // executeBindings.
        invalidateAll();
    }

    @Override
    public final void handleClick(int sourceId) {
        // The field is copied into a local before the null check. With no view model bound, a
        // click does nothing.
        SubscribeViewModel viewModel = this.item;
        if (viewModel != null) {
            viewModel.toggleTerms();
        }
    }

    @Override
    protected final void executeBindings() {
        long flags;
        synchronized (this) {
            // Reading and clearing the flags is one locked step, so a change marked while the
            // views are being updated sets a new bit and causes another pass.
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        SubscribeViewModel viewModel = this.item;
        Boolean value = null;
        boolean expanded = false;
        // Bit 1 is termsExpanded, bit 2 the view model, bit 4 a full rebind.
        if ((flags & 7) != 0) {
            // Registering again on every pass moves the observer to the current view model's live
            // data, and a null view model drops the observation.
            MutableLiveData liveData = viewModel != null ? viewModel.termsExpanded : null;
            updateLiveDataRegistration(0, liveData);
            if (liveData != null) {
                value = (Boolean) liveData.getValue();
            }
            // safeUnbox turns a null value into false, so with no view model the terms appear
            // collapsed. For example, with termsExpanded true the icon becomes ic_vip_terms_hide
            // and titleView is hidden.
            expanded = ViewDataBinding.safeUnbox(value);
            ViewUtils.setIcon(this.sixthView, expanded ? R.drawable.ic_vip_terms_hide : R.drawable.ic_vip_terms_show);
            ViewUtils.setVisible(this.titleView, !expanded);
            ViewUtils.setVisible(this.subtitleView, value);
        }
        // The listeners never change, so they are set on a full rebind only.
        if ((flags & 4) != 0) {
            this.sixthView.setOnClickListener(this.mCallback1);
            this.actionView.setOnClickListener(this.mCallback2);
        }
    }

    @Override
    public final void bindItem(SubscribeViewModel item) {
        this.item = item;
        synchronized (this) {
            // Bit 2 makes the next pass read termsExpanded from the newly bound view model.
            this.mDirtyFlags |= 2;
        }
        // 16 is the view model's property id.
        notifyPropertyChanged(16);
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Any id other than 16 is refused with false, and the current view model is kept.
        if (variableId != 16) {
            return false;
        }
        bindItem((SubscribeViewModel) variable);
        return true;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a change of the whole value at local field 0 (fieldId 0) sets bit 1; anything else
        // returns false and asks for no rebind.
        if (localFieldId != 0 || fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }
}
