package com.rallevex.recgo;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of one data-bound layout. decorView goes to ViewDataBinding; the other views are
 * kept in fields as given.
 */
public abstract class BaseVipBinding extends ViewDataBinding {
    public final View rootView;
    public final ConstraintLayout container;
    public final View divider;
    public final AppCompatTextView titleView;
    public final AppCompatTextView priceView;
    public final AppCompatTextView subtitleView;
    public final View separator;
    public final View bottomDivider;
    /**
     * This field is not final and the constructor does not set it, so it stays null until
     * assigned.
     */
    public SubscribeViewModel viewModel;

    public BaseVipBinding(DataBindingComponent component, View decorView, View rootView, ConstraintLayout container, View divider, AppCompatTextView titleView, AppCompatTextView priceView, AppCompatTextView subtitleView, View separator, View bottomDivider) {
        super(component, decorView, 1);
        this.rootView = rootView;
        this.container = container;
        this.divider = divider;
        this.titleView = titleView;
        this.priceView = priceView;
        this.subtitleView = subtitleView;
        this.separator = separator;
        this.bottomDivider = bottomDivider;
    }
}
