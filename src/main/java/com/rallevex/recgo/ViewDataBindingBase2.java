package com.rallevex.recgo;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of one bound layout. Every view field is final and is set once in the
 * constructor.
 */
public abstract class ViewDataBindingBase2 extends ViewDataBinding {
    public final View playhead;
    public final View trackBackground;
    public final ConstraintLayout container;
    public final View handleStart;
    public final View handleEnd;
    public final AppCompatTextView titleText;
    public final AppCompatTextView durationText;
    public final AppCompatTextView subtitleText;
    public final View selectionBorder;
    public final View dragOverlay;
    public final View divider;

    /**
     * The bound item, assigned through setItem.
     */
    public SubscribeViewModel mItem;

    public ViewDataBindingBase2(View _root,
                                View playhead, View trackBackground, View handleStart,
                                View handleEnd, View selectionBorder, View dragOverlay,
                                View divider, AppCompatTextView titleText,
                                AppCompatTextView durationText, AppCompatTextView subtitleText,
                                ConstraintLayout container, DataBindingComponent _bindingComponent) {
        // The count 1 is passed through unchanged to ViewDataBinding.
        super(_bindingComponent, _root, 1);
        this.playhead = playhead;
        this.trackBackground = trackBackground;
        this.container = container;
        this.handleStart = handleStart;
        this.handleEnd = handleEnd;
        this.selectionBorder = selectionBorder;
        this.dragOverlay = dragOverlay;
        this.divider = divider;
        this.titleText = titleText;
        this.durationText = durationText;
        this.subtitleText = subtitleText;
    }

    /**
     * Subclasses bind the given item to the views.
     */
    public abstract void setItem(SubscribeViewModel item);
}
