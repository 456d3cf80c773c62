package com.rallevex.recgo;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.RangeSlider;

/**
 * Holds the layout's views passed in by a subclass; each field is final and set once.
 */
public abstract class CompressBinding extends ViewDataBinding {
    public final MaterialButton firstButton;
    public final MaterialButton secondButton;
    public final MaterialButton thirdButton;
    public final View divider;
    public final FrameLayout container;
    public final PlayerView playerView;
    public final RangeSlider rangeSlider;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final View overlay;
    public final View spacer;
    /**
     * Null until assigned; nothing in this class sets it.
     */
    public Boolean selected;

    /**
     * Every view is stored as given; none is checked for null.
     */
    public CompressBinding(
            DataBindingComponent bindingComponent,
            View root,
            MaterialButton firstButton,
            MaterialButton secondButton,
            MaterialButton thirdButton,
            View divider,
            FrameLayout container,
            PlayerView playerView,
            RangeSlider rangeSlider,
            AppCompatTextView titleText,
            AppCompatTextView subtitleText,
            View overlay,
            View spacer) {
        super(bindingComponent, root, 0);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.divider = divider;
        this.container = container;
        this.playerView = playerView;
        this.rangeSlider = rangeSlider;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.overlay = overlay;
        this.spacer = spacer;
    }

}
