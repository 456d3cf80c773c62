/*
 * Holds the subscription page's bound views and its SubscribeViewModel variable; the concrete
 * generated binding implements setViewModel.
 */
package com.rallevex.recgo;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the subscription landing page activity_vip4: the terms icon, text, check box and the
 * view that toggles them, bound to the page's SubscribeViewModel.
 */
public abstract class BaseBinding2 extends ViewDataBinding {
    public final ConstraintLayout backButton;
    public final View toolbarBg;
    public final AppCompatTextView termsContent;
    public final AppCompatTextView termsCheckBox;
    public final AppCompatTextView subscribeButton;
    public final View termsIcon;
    public final View viewYearly;
    public SubscribeViewModel viewModel;

    public BaseBinding2(DataBindingComponent component, View root, ConstraintLayout backButton, View toolbarBg,
                        AppCompatTextView termsContent, AppCompatTextView termsCheckBox,
                        AppCompatTextView subscribeButton, View termsIcon, View viewYearly) {
        // The last argument is ViewDataBinding's local field count, so the binding watches one
        // observable field for changes.
        super(component, root, 1);
        this.backButton = backButton;
        this.toolbarBg = toolbarBg;
        this.termsContent = termsContent;
        this.termsCheckBox = termsCheckBox;
        this.subscribeButton = subscribeButton;
        this.termsIcon = termsIcon;
        this.viewYearly = viewYearly;
    }

    public abstract void setViewModel(SubscribeViewModel viewModel);
}
