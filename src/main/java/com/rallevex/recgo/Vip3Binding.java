/*
 * Abstract data-binding base for the subscription page. The SubscribeViewModel is held in
 * viewModel and supplied through setViewModel, which the concrete binding implements.
 */
package com.rallevex.recgo;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of the subscription landing page activity_vip3, which holds the page's SubscribeViewModel.
 */
public abstract class Vip3Binding extends BaseDataBinding {
    public SubscribeViewModel viewModel;

    public Vip3Binding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }

    public abstract void setViewModel(SubscribeViewModel viewModel);
}
