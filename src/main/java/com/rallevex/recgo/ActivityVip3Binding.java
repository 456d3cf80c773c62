/*
 * Binds activity_vip3 to a SubscribeViewModel that no view reads. setViewModel and setVariable
 * with id 16 only store the view model, and the rebind methods do nothing, so this binding never
 * has pending work.
 */
package com.rallevex.recgo;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of activity_vip3: the layout binds no view to the view model, so setting it only keeps it.
 */
public final class ActivityVip3Binding extends Vip3Binding {

    public ActivityVip3Binding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    @Override
    public final void setViewModel(SubscribeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected final void executeBindings() {
    }

    @Override
    public final boolean hasPendingBindings() {
        return false;
    }

    @Override
    public final void invalidateAll() {
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // 16 is the view model's property id.
        if (variableId != 16) {
            // Any other id is refused with false, and the stored view model is left unchanged.
            return false;
        }
        setViewModel((SubscribeViewModel) variable);
        return true;
    }
}
