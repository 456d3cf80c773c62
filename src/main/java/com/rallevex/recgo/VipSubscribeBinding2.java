/*
 * Data binding for a subscription screen. A static table maps view ids to slots in a 25-entry
 * bindings array, and the constructor passes chosen views to the base binding. The view model's
 * termsExpanded LiveData drives three views: the terms icon, the visibility of the terms content
 * and the checkbox. Dirty bits record what has changed: 1 for the LiveData value, 2 for a new view
 * model and 4 for a full refresh. During executeBindings, bits 8 and 16 are added to pick the show
 * or hide icon. The subscribe button gets clickHandler as its listener, and handleClick toggles
 * the terms on the view model.
 */
package com.rallevex.recgo;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

@SuppressWarnings("unchecked")
public final class VipSubscribeBinding2 extends BaseBinding2 implements BindingContract {

    /**
     * Slots 0 to 4 have no entry here, yet the constructor reads all of them, along with slots 21
     * and 11.
     */
    public static final SparseIntArray viewIdIndex;
    /**
     * Bit 1 means the termsExpanded value changed, bit 2 means a new view model and bit 4 means a
     * full refresh; bits 8 and 16 are only set on the local copy inside executeBindings.
     */
    public long mDirtyFlags;
    /**
     * Built once in the constructor with this binding as its last argument; it is attached to the
     * subscribe button whenever bit 4 is set.
     */
    public final ClickHandler4 clickHandler;

    static {
        SparseIntArray sViews = new SparseIntArray();
        sViews.put(R.id.scrollView, 5);
        sViews.put(R.id.layout_subscribe1, 6);
        sViews.put(R.id.iv_top_bg, 7);
        sViews.put(R.id.tv_app_name, 8);
        sViews.put(R.id.tv_vip_upgrade_tip, 9);
        sViews.put(R.id.rv_vip_features, 10);
        sViews.put(R.id.view_yearly, 11);
        sViews.put(R.id.ll_price, 12);
        sViews.put(R.id.tv_yearly_price, 13);
        sViews.put(R.id.tv_convert_price, 14);
        sViews.put(R.id.tv_yearly_hint, 15);
        sViews.put(R.id.tv_vip_subscribe_tip, 16);
        sViews.put(R.id.btn_subscribe, 17);
        sViews.put(R.id.space14, 18);
        sViews.put(R.id.space15, 19);
        sViews.put(R.id.toolbar, 20);
        sViews.put(R.id.toolbar_bg, 21);
        sViews.put(R.id.btn_back, 22);
        sViews.put(R.id.tv_title, 23);
        sViews.put(R.id.btn_restore, 24);
        viewIdIndex = sViews;
    }

    public VipSubscribeBinding2(DataBindingComponent bindingComponent, View root) {
        // 25 covers slot 0, slots 1 to 4, which have no table entry, and slots 5 to 24 from
        // viewIdIndex.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, null, viewIdIndex));
    }

    private VipSubscribeBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes the root layout (slot 0), the toolbar background (21), the views in slots 2, 3, 4
        // and 1, and the yearly view (11) in the base binding's parameter order.
        super(bindingComponent, root, (ConstraintLayout) bindings[0], (View) bindings[21], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[4], (View) bindings[1], (View) bindings[11]);
        // The -1 is overwritten by invalidateAll below, which leaves only bit 4 set.
        mDirtyFlags = -1L;
        backButton.setTag(null);
        termsIcon.setTag(null);
        termsContent.setTag(null);
        termsCheckBox.setTag(null);
        subscribeButton.setTag(null);
        setRootTag(root);
        // Assigned before invalidateAll, so the listener already exists when the first pass
        // attaches it.
        clickHandler = new ClickHandler4(1, 0, this);
        invalidateAll();
    }

    @Override
    public final void handleClick(int sourceId) {
        // sourceId is ignored; if no view model is set, the click does nothing.
        SubscribeViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.toggleTerms();
        }
    }

    @Override
    public final void executeBindings() {
        // Copies and clears the bits under the lock, so changes marked during the rest of this
        // pass stay recorded for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        SubscribeViewModel viewModel = this.viewModel;
        Boolean viewModelAgreedAndroidxLifecycleMutableLiveDataJavaLangBoolean = null;
        boolean viewModelAgreedInvoke0 = false;
        boolean viewModelNotAgreed = false;
        int localizedText1 = 0;
        int localizedText2 = 0;
        int localizedText3 = 0;
        MutableLiveData viewModelAgreedAndroidxLifecycleMutableLiveDataJavaLangBoolean1 = null;
        // Mask 7 matches bits 1, 2 or 4, any of which means the view model or its LiveData may
        // differ, so the value is read again.
        if ((dirtyFlags & 7) != 0) {

            if (viewModel != null) {
                // read viewModel.agreed
                viewModelAgreedAndroidxLifecycleMutableLiveDataJavaLangBoolean1 = viewModel.termsExpanded;
            }
            // Observes the LiveData as local field 0, or clears that observation when the value is
            // null; changes then arrive in onFieldChange with localFieldId 0.
            updateLiveDataRegistration(0, viewModelAgreedAndroidxLifecycleMutableLiveDataJavaLangBoolean1);


            if (viewModelAgreedAndroidxLifecycleMutableLiveDataJavaLangBoolean1 != null) {
                // read viewModel.agreed.getValue()
                viewModelAgreedAndroidxLifecycleMutableLiveDataJavaLangBoolean = ((Boolean) viewModelAgreedAndroidxLifecycleMutableLiveDataJavaLangBoolean1.getValue());
            }
            // read safeUnbox(viewModel.agreed.getValue())
            viewModelAgreedInvoke0 = ViewDataBinding.safeUnbox(viewModelAgreedAndroidxLifecycleMutableLiveDataJavaLangBoolean);
            // Records the branch as bit 16 (true) or bit 8 (false), so the drawable lookup below
            // runs only for the chosen case.
            if((dirtyFlags & 7) != 0) {
                if(viewModelAgreedInvoke0) {
                        dirtyFlags |= 16;
                } else {
                        dirtyFlags |= 8;
                }
            }
            // A missing value unboxes to false, so the terms content is shown when the value is
            // false or null.
            viewModelNotAgreed = !viewModelAgreedInvoke0;
        }

        // Example: a value of true sets bit 16, so only localizedText2 gets the hide drawable and
        // localizedText3 takes it; a value of false sets bit 8 and selects the show drawable.
        if ((dirtyFlags & 8) != 0) {
            localizedText1 = R.drawable.ic_vip_terms_show;

        }
        if ((dirtyFlags & 16) != 0) {
            localizedText2 = R.drawable.ic_vip_terms_hide;

        }
        if ((dirtyFlags & 7) != 0) {
            if (viewModelAgreedInvoke0) {
                    localizedText3 = localizedText2;
            } else {
                    localizedText3 = localizedText1;
            }

        }
        // All three views update together whenever mask 7 matches; the checkbox receives the boxed
        // value, which may be null.
        if ((dirtyFlags & 7) != 0) {
            com.rallevex.recgo.ViewUtils.setIcon(this.termsIcon, localizedText3);
            com.rallevex.recgo.ViewUtils.setVisible(this.termsContent, viewModelNotAgreed);
            com.rallevex.recgo.ViewUtils.setChecked(this.termsCheckBox, viewModelAgreedAndroidxLifecycleMutableLiveDataJavaLangBoolean);
        }
        // Only invalidateAll sets bit 4, so the listener is attached on a full refresh and not
        // when the value or the view model changes.
        if ((dirtyFlags & 4) != 0) {
            this.subscribeButton.setOnClickListener(this.clickHandler);
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // 16 is the view model's property id.
        if (variableId != 16) {
            // Any other id is reported as not handled, and the view model is left unchanged.
            return false;
        }
        setViewModel((SubscribeViewModel) variable);
        return true;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs: a full invalidate keeps only bit 4, and bit 4 alone
            // still passes the mask-7 check, so every view is refreshed.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // Only local field 0 is handled, which is the termsExpanded LiveData registered in
        // executeBindings.
        switch (localFieldId) {
            case 0:
                return onFieldChange1(fieldId, obj);
        }
        return false;
    }

    private boolean onFieldChange1(int fieldId, Object obj) {
        switch (fieldId) {
            // fieldId 0 marks the LiveData value as changed by setting bit 1; any other id is
            // ignored and returns false.
            case 0:
                synchronized (this) {
                        mDirtyFlags |= 1;
                }
                return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(SubscribeViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
                // Bit 2 makes the next pass read termsExpanded from the new view model and
                // re-register its observer.
                mDirtyFlags |= 2;
        }
        // 16 is the same id that setVariable accepts.
        notifyPropertyChanged(16);
        requestRebind();
    }
}
