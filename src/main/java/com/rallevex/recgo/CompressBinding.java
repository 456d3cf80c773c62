/*
 * Data-binding base for the video compression screen. It holds final references to the toolbar,
 * player, quality slider, size labels and action buttons that a concrete binding passes in, plus a
 * nullable premium flag. Subclasses supply the views from an inflated layout; this class only
 * stores them.
 */
package com.rallevex.recgo;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.RangeSlider;

public abstract class CompressBinding extends ViewDataBinding {
    public final MaterialButton ivBack;
    public final MaterialButton ivVip;
    public final MaterialButton ivPlay;
    public final View btnCompress;
    public final FrameLayout flToolBar;
    public final PlayerView playerView;
    public final RangeSlider videoQuality;
    public final AppCompatTextView sizeLabel;
    public final AppCompatTextView tvVideoSize;
    public final View vBottom;
    public final View spacer;
    /**
     * Boxed Boolean, so it is null until a value is assigned; nothing in this class sets it.
     */
    public Boolean mIsPremium;

    public CompressBinding(
            DataBindingComponent bindingComponent,
            View root,
            MaterialButton ivBack,
            MaterialButton ivVip,
            MaterialButton ivPlay,
            View btnCompress,
            FrameLayout flToolBar,
            PlayerView playerView,
            RangeSlider videoQuality,
            AppCompatTextView sizeLabel,
            AppCompatTextView tvVideoSize,
            View vBottom,
            View spacer) {
        // Zero tells ViewDataBinding that this layout observes no local observable fields.
        super(bindingComponent, root, 0);
        this.ivBack = ivBack;
        this.ivVip = ivVip;
        this.ivPlay = ivPlay;
        this.btnCompress = btnCompress;
        this.flToolBar = flToolBar;
        this.playerView = playerView;
        this.videoQuality = videoQuality;
        this.sizeLabel = sizeLabel;
        this.tvVideoSize = tvVideoSize;
        this.vBottom = vBottom;
        this.spacer = spacer;
    }

}
