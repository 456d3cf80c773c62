/*
 * Data binding base class for a player screen layout. It keeps references to the player view, the
 * audio timeline, three buttons with their labels, a fourth label, the toolbar frame and several
 * helper views. Binding logic lives in a subclass, since this class does not implement
 * executeBindings.
 */
package com.rallevex.recgo;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.button.MaterialButton;
import com.rallevex.recgo.edit.ui.audio.AudioTimeLineView;

public abstract class PlayerControlsBinding extends ViewDataBinding {
    /**
     * This layout variable is a boxed Boolean, so it stays null until a value is set.
     */
    public Boolean mShouldShowButton;
    public final AudioTimeLineView timeLineView;
    public final MaterialButton firstButton;
    public final AppCompatTextView firstLabel;
    public final MaterialButton secondButton;
    public final AppCompatTextView secondLabel;
    public final MaterialButton thirdButton;
    public final AppCompatTextView thirdLabel;
    public final AppCompatTextView fourthLabel;
    public final FrameLayout flToolBar;
    public final View vBottom;
    public final View enabledView;
    public final PlayerView playerView;
    public final View dividerView;

    /**
     * The parameters arrive in a different order from the field declarations. The order is: the
     * three buttons, the divider, the toolbar frame, the player view, the timeline, the four
     * labels, then the bottom view and the enabled view. Callers must keep this order.
     */
    public PlayerControlsBinding(DataBindingComponent dataBindingComponent, View view, MaterialButton materialButton, MaterialButton materialButton2, MaterialButton materialButton3, View view2, FrameLayout frameLayout, PlayerView playerView, AudioTimeLineView audioTimeLineView, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4, View view3, View view4) {
        // The 0 is the local field count, meaning this binding observes no observable fields.
        super(dataBindingComponent, view, 0);
        this.firstButton = materialButton;
        this.secondButton = materialButton2;
        this.thirdButton = materialButton3;
        this.dividerView = view2;
        this.flToolBar = frameLayout;
        this.playerView = playerView;
        this.timeLineView = audioTimeLineView;
        this.firstLabel = appCompatTextView;
        this.secondLabel = appCompatTextView2;
        this.thirdLabel = appCompatTextView3;
        this.fourthLabel = appCompatTextView4;
        this.vBottom = view3;
        this.enabledView = view4;
    }
}
