/*
 * Abstract data-binding class for the record screen layout. It holds final references to the views
 * its constructor receives, plus non-final references to more views that are assigned after
 * construction. Bindable values are declared as abstract setters for a subclass to implement. The
 * getters read protected fields that those setters are meant to fill, so they return null until a
 * setter stores a value. The constructor passes the root view and the number 1 to BaseDataBinding.
 */
package com.rallevex.recgo;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.rallevex.recgo.setting.UserSwitch;

public abstract class RecordBinding extends BaseDataBinding {
    /**
     * Assigned in order from materialButton1 through materialButton15.
     */
    public final MaterialButton button01;
    public final MaterialButton button02;
    public final MaterialButton button03;
    public final MaterialButton button04;
    public final MaterialButton button05;
    public final MaterialButton button06;
    public final MaterialButton button07;
    public final MaterialButton button08;
    public final MaterialButton button09;
    public final MaterialButton button10;
    public final MaterialButton button11;
    public final MaterialButton button12;
    public final MaterialButton button13;
    public final MaterialButton button14;
    public final MaterialButton button15;
    public final ConstraintLayout contentLayout;
    /**
     * divider01 to divider05 come from view3 to view7, divider06 and divider07 from view8 and
     * view9, divider08 from view10, and divider09 from view11.
     */
    public final View divider01;
    public final View divider02;
    public final View divider03;
    public final View divider04;
    public final View divider05;
    public final View divider06;
    public final View divider07;
    public final View divider08;
    public final View divider09;
    public final View dividerTop;
    /**
     * icon01 and icon02 take the first and second AppCompatImageView arguments; label01 and
     * label02 take the two trailing text views.
     */
    public final AppCompatImageView icon01;
    public final AppCompatImageView icon02;
    public final AppCompatTextView label01;
    public final AppCompatTextView label02;
    public final LottieAnimationView animationView;
    /**
     * rootLayout and secondaryFrame take the first and second FrameLayout arguments.
     */
    public final FrameLayout rootLayout;
    public final FrameLayout secondaryFrame;
    public final UserSwitch userSwitch;
    /**
     * Wraps a ViewStub whose layout is inflated on demand, so its views and binding are absent
     * until then.
     */
    public final ViewStubProxy viewStub;
    /**
     * viewModel and the three flags are plain public fields that nothing here assigns; only flagA
     * and flagB have abstract setters.
     */
    public Settings viewModel;
    public Boolean flagA;
    public Boolean flagB;
    public Boolean flagC;
    /** fragment_record's views (the record tab, RecordFragment), set by FragmentRecordBinding. */
    public MaterialButton recordButton, videoButton, screenshotButton, cameraButton, paintbrushButton, timerButton;
    public MaterialButton settingsButton, startButton, segmentButton, segmentSettingButton, toolsButton, christmasButton;
    public MaterialButton moreButton, vipButton, shareButton, historyButton, helpButton, shareUrlButton, btnStorage;
    /** The recording parameter and direction buttons (RecordPanelAction 5 and 6). */
    public MaterialButton paramButton, directionButton;
    /**
     * These non-final view references stay null until code outside the constructor assigns them.
     */
    public UserSwitch cameraSwitch, floatWindowSwitch;
    public AppCompatTextView durationText, audioSourceText, tvStorage, messageText, timerText, hintText;
    public AppCompatImageView progressStorage;
    public FrameLayout topBannerLayout, bannerLayout, adContainer, adContainer2;
    public View emptyView;
    /**
     * Backing fields read by the getters below; because they are boxed types, null means no value
     * has been set.
     */
    protected Boolean mChristmasVisible, mShowChristmas, mChristmasPromo, mActionButtons;
    protected RecordState mRecordState;
    protected Long mProgress, mElapsed;
    protected Object mSettings;

    /**
     * The arguments are positional and many share a type, so swapping two MaterialButton or View
     * arguments still compiles but binds the wrong view. The order also interleaves icons and
     * dividers: appCompatImageView1 sits between view7 and view8, and the Lottie view comes after
     * view9.
     */
    public RecordBinding(DataBindingComponent dataBindingComponent, View view, FrameLayout frameLayout1, FrameLayout frameLayout2, View view2, MaterialButton materialButton1, MaterialButton materialButton2, MaterialButton materialButton3, MaterialButton materialButton4, MaterialButton materialButton5, MaterialButton materialButton6, MaterialButton materialButton7, MaterialButton materialButton8, MaterialButton materialButton9, MaterialButton materialButton10, MaterialButton materialButton11, MaterialButton materialButton12, MaterialButton materialButton13, MaterialButton materialButton14, MaterialButton materialButton15, ConstraintLayout constraintLayout, View view3, View view4, View view5, View view6, View view7, AppCompatImageView appCompatImageView1, View view8, View view9, LottieAnimationView lottieAnimationView, AppCompatImageView appCompatImageView2, View view10, UserSwitch userSwitch, ViewStubProxy viewStubProxy, View view11, AppCompatTextView appCompatTextView1, AppCompatTextView appCompatTextView2) {
        // The root view goes only to the superclass and is not stored in any field here.
        super(dataBindingComponent, view, 1);

        this.rootLayout = frameLayout1;
        this.secondaryFrame = frameLayout2;
        this.dividerTop = view2;
        this.button01 = materialButton1;
        this.button02 = materialButton2;
        this.button03 = materialButton3;
        this.button04 = materialButton4;
        this.button05 = materialButton5;
        this.button06 = materialButton6;
        this.button07 = materialButton7;
        this.button08 = materialButton8;
        this.button09 = materialButton9;
        this.button10 = materialButton10;
        this.button11 = materialButton11;
        this.button12 = materialButton12;
        this.button13 = materialButton13;
        this.button14 = materialButton14;
        this.button15 = materialButton15;
        this.contentLayout = constraintLayout;
        this.divider01 = view3;
        this.divider02 = view4;
        this.divider03 = view5;
        this.divider04 = view6;
        this.divider05 = view7;
        this.icon01 = appCompatImageView1;
        this.divider06 = view8;
        this.divider07 = view9;
        this.animationView = lottieAnimationView;
        this.icon02 = appCompatImageView2;
        this.divider08 = view10;
        this.userSwitch = userSwitch;
        this.viewStub = viewStubProxy;
        this.divider09 = view11;
        this.label01 = appCompatTextView1;
        this.label02 = appCompatTextView2;
    }

    /**
     * Implemented by a subclass; for a getter to return the value, the setter has to store it in
     * the matching protected field.
     */
    public abstract void setViewModel(Settings obj);
    public abstract void setFlagA(Boolean bool1);
    public abstract void setFlagB(Boolean bool2);
    public abstract void setChristmasVisible(Boolean christmasVisible);
    public abstract void setShowChristmas(Boolean showChristmas);
    public abstract void setChristmasPromo(Boolean christmasPromo);
    public abstract void setActionButtons(Boolean actionButtons);
    public abstract void setRecordState(RecordState recordState);
    public abstract void setProgress(Long progress);
    public abstract void setElapsed(Long elapsed);
    public abstract void setSettings(Object settings);
    /**
     * Returns the stored value as is, or null until the matching setter has stored one.
     */
    public Boolean getChristmasVisible() { return mChristmasVisible; }
    public Boolean getShowChristmas() { return mShowChristmas; }
    public Boolean getChristmasPromo() { return mChristmasPromo; }
    public Boolean getActionButtons() { return mActionButtons; }
    public RecordState getRecordState() { return mRecordState; }
    public Long getProgress() { return mProgress; }
    public Long getElapsed() { return mElapsed; }
    public Object getSettings() { return mSettings; }
}
