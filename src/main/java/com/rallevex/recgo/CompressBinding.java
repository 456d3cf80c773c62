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
    public final MaterialButton ivBack;
    public final MaterialButton btnCompress;
    public final MaterialButton ivPlay;
    public final View btnStop;
    public final FrameLayout flToolBar;
    public final PlayerView playerView;
    public final RangeSlider videoQuality;
    public final AppCompatTextView sizeLabel;
    public final AppCompatTextView tvVideoSize;
    public final View vBottom;
    public final View ivVip;
    /**
     * Null until assigned; nothing in this class sets it.
     */
    public Boolean mIsPremium;

    /**
     * Every view is stored as given; none is checked for null.
     */
    public CompressBinding(
            DataBindingComponent bindingComponent,
            View root,
            MaterialButton ivBack,
            MaterialButton btnCompress,
            MaterialButton ivPlay,
            View btnStop,
            FrameLayout flToolBar,
            PlayerView playerView,
            RangeSlider videoQuality,
            AppCompatTextView sizeLabel,
            AppCompatTextView tvVideoSize,
            View vBottom,
            View ivVip) {
        super(bindingComponent, root, 0);
        this.ivBack = ivBack;
        this.btnCompress = btnCompress;
        this.ivPlay = ivPlay;
        this.btnStop = btnStop;
        this.flToolBar = flToolBar;
        this.playerView = playerView;
        this.videoQuality = videoQuality;
        this.sizeLabel = sizeLabel;
        this.tvVideoSize = tvVideoSize;
        this.vBottom = vBottom;
        this.ivVip = ivVip;
    }

}
