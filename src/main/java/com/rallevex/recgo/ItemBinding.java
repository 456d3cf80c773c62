package com.rallevex.recgo;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of a plan row of the Christmas subscription page (item_vip_sku2_christmas): the plan
 * and whether it is the selected one.
 */
public abstract class ItemBinding extends ViewDataBinding {
    public Boolean mSelected;
    public ActivityController mViewModel;

    public ItemBinding(DataBindingComponent component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }

    public abstract void setSelected(Boolean selected);

    public abstract void setViewModel(ActivityController viewModel);
}
