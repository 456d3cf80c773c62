/*
 * Declares a binding over an icon, title, subtitle and divider, with a ResolutionOption viewModel
 * and a selected flag that subclasses set through the abstract setSelected.
 */
package com.rallevex.recgo;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ViewBindingBase extends BaseDataBinding {
    public final AppCompatImageView iconView;
    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;
    public final View divider;
    public ResolutionOption viewModel;
    /**
     * A boxed Boolean, so it can be null as well as true or false; the constructor leaves both it
     * and viewModel null.
     */
    public Boolean selected;

    public ViewBindingBase(DataBindingComponent dataBindingComponent, View root,
                                      AppCompatImageView iconView,
                                      AppCompatTextView titleView,
                                      AppCompatTextView subTitle, View divider) {
        super(dataBindingComponent, root, 0);
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subTitle;
        this.divider = divider;
    }

    public abstract void setSelected(Boolean selected);
}
