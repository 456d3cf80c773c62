/*
 * Declares a data-binding class for a layout with an icon, title, subtitle and action text,
 * dividers, spacers, a container and a root ConstraintLayout, plus a label variable set through
 * setLabel. The constructor only stores the views it is given and passes zero to ViewDataBinding
 * as the count of observed local fields.
 */
package com.rallevex.recgo;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class LiveDataHolder extends ViewDataBinding {
    public final AppCompatImageView iconView;
    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;
    public final AppCompatTextView actionView;
    public final ConstraintLayout rootLayout;
    public final FrameLayout container;
    public final View topDivider;
    public final View bottomDivider;
    public final View background;
    public final View overlay;
    public final View startSpace;
    public final View endSpace;
    /**
     * Left null by the constructor; setLabel is abstract, so whether and when a value is stored
     * depends on the subclass.
     */
    public String label;

    public LiveDataHolder(DataBindingComponent dataBindingComponent, View root, View topDivider, View bottomDivider,
                             View background, View overlay,
                             FrameLayout container,
                             ConstraintLayout rootLayout,
                             AppCompatImageView iconView,
                             AppCompatTextView titleView,
                             AppCompatTextView subtitle,
                             AppCompatTextView actionView,
                             View startSpace, View endSpace) {
        super(dataBindingComponent, root, 0);
        // The parameter order differs from the field declaration order; each view is stored by
        // parameter name, so callers must follow the parameter list, not the fields.
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.background = background;
        this.overlay = overlay;
        this.container = container;
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitle;
        this.actionView = actionView;
        this.startSpace = startSpace;
        this.endSpace = endSpace;
    }

    public abstract void setLabel(String label);
}
