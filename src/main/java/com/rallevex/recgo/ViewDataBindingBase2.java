/*
 * Base for a data binding that holds references to the layout's views plus a SubscribeViewModel,
 * leaving it to subclasses to bind that model to the views through setViewModel. The constructor
 * passes the root and binding component up to ViewDataBinding and stores each view argument in its
 * matching field.
 */
package com.rallevex.recgo;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ViewDataBindingBase2 extends ViewDataBinding {
    public final View benefitsBgView;
    public final View trackBackground;
    public final ConstraintLayout container;
    public final View handleStart;
    public final View handleEnd;
    public final AppCompatTextView termsTip;
    public final AppCompatTextView termsText;
    public final AppCompatTextView termsClickArea;
    public final View selectionBorder;
    public final View termsIcon;
    public final View divider;

    /**
     * The bound view model, assigned through setViewModel.
     */
    public SubscribeViewModel viewModel;

    /**
     * The parameter order differs from the field order: plain views come first, then the three
     * text views, then the container and binding component, and callers must pass them in exactly
     * this order.
     */
    public ViewDataBindingBase2(View _root,
                                View benefitsBgView, View trackBackground, View handleStart,
                                View handleEnd, View selectionBorder, View termsIcon,
                                View divider, AppCompatTextView termsTip,
                                AppCompatTextView termsText, AppCompatTextView termsClickArea,
                                ConstraintLayout container, DataBindingComponent _bindingComponent) {
        // The 1 passed up is ViewDataBinding's local field count, which reserves one
        // observed-field slot for subclasses to register.
        super(_bindingComponent, _root, 1);
        this.benefitsBgView = benefitsBgView;
        this.trackBackground = trackBackground;
        this.container = container;
        this.handleStart = handleStart;
        this.handleEnd = handleEnd;
        this.selectionBorder = selectionBorder;
        this.termsIcon = termsIcon;
        this.divider = divider;
        this.termsTip = termsTip;
        this.termsText = termsText;
        this.termsClickArea = termsClickArea;
    }

    /**
     * Subclasses bind the given view model to the views.
     */
    public abstract void setViewModel(SubscribeViewModel viewModel);
}
