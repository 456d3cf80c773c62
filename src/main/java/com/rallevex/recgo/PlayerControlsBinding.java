package com.rallevex.recgo;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.button.MaterialButton;
import com.rallevex.recgo.edit.ui.audio.AudioTimeLineView;

/**
 * Data binding for a player screen with three button and label pairs and an audio timeline.
 */
public abstract class PlayerControlsBinding extends ViewDataBinding {
    public Boolean flag;
    public final AudioTimeLineView timeLineView;
    public final MaterialButton firstButton;
    public final AppCompatTextView firstLabel;
    public final MaterialButton secondButton;
    public final AppCompatTextView secondLabel;
    public final MaterialButton thirdButton;
    public final AppCompatTextView thirdLabel;
    public final FrameLayout playerContainer;
    public final View spacerTop;
    public final View spacerBottom;
    public final PlayerView playerView;
    public final View dividerView;

    /**
     * Constructor argument order differs from field order; callers must pass views in this
     * parameter sequence.
     */
    public PlayerControlsBinding(DataBindingComponent dataBindingComponent, View view, MaterialButton materialButton, MaterialButton materialButton2, MaterialButton materialButton3, View view2, FrameLayout frameLayout, PlayerView playerView, AudioTimeLineView audioTimeLineView, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, View view3, View view4) {
        // Zero is passed as the count of observable local fields.
        super(dataBindingComponent, view, 0);
        this.firstButton = materialButton;
        this.secondButton = materialButton2;
        this.thirdButton = materialButton3;
        this.dividerView = view2;
        this.playerContainer = frameLayout;
        this.playerView = playerView;
        this.timeLineView = audioTimeLineView;
        this.firstLabel = appCompatTextView;
        this.secondLabel = appCompatTextView2;
        this.thirdLabel = appCompatTextView3;
        this.spacerTop = view3;
        this.spacerBottom = view4;
    }
}
