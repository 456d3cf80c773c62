/*
 * Holds one typed reference per view of the settings layout, plus the Settings variable. The
 * subclass builds it from a mapped view array and decides how Settings reaches the views. All view
 * fields are final and set once in the constructor, whose parameter order must match the array
 * indexes the subclass passes. mSettings starts null and changes only through setSettings.
 */
package com.rallevex.recgo;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rallevex.recgo.setting.UserSwitch;

/**
 * Binding of settings_activity (SettingsActivity): the toolbar, the rows and switches of the
 * settings page, the QQ group and share rows with their sections and dividers, the VIP banner, the
 * banner-ad container, and the page's Settings as its variable.
 */
public abstract class RecordSettingsBindingBase extends ViewDataBinding {
    public final FrameLayout flToolBar;
    public final View btnBack;
    public final View layoutVip;
    public final View vipBanner;
    public final View layoutRecord;
    public final View layoutMic;
    /**
     * The subclass's bindings never touch these text views.
     */
    public final TextView tvMicTitle;
    public final TextView tvMicHint;
    /**
     * Through the subclass this switch shows Settings.floatWindow, not a microphone value.
     */
    public final UserSwitch switchMic;
    public final View layoutAudioSource;
    /**
     * Through the subclass this switch shows Settings.recordFinishPreview.
     */
    public final UserSwitch switchSystemAudio;
    /**
     * Through the subclass this switch shows Settings.recordingWhenCloseScreen.
     */
    public final UserSwitch switchCamera;
    /**
     * Through the subclass this switch shows Settings.hideFloatWindow.
     */
    public final UserSwitch switchSegment;
    public final View layoutScreen;
    public final View layoutOther;
    public final View layoutLanguage;
    public final TextView tvLanguage;
    public final View layoutMore;
    public final View layoutFeedback;
    public final View qqSection;
    public final View qqGroupItem;
    public final View qqGroupDivider;
    public final View shareSection;
    public final View shareItem;
    public final View shareDivider;
    public final View layoutAbout;
    /**
     * Only a container; this binding puts nothing into it.
     */
    public final FrameLayout adContainer;
    /**
     * Protected so that the subclass's setSettings and executeBindings can read it directly.
     */
    protected Settings mSettings;

    /**
     * localFieldCount is the number of observable fields the binding may register; the subclass
     * passes 4, one per switch.
     */
    public RecordSettingsBindingBase(DataBindingComponent component, View root, int localFieldCount,
            FrameLayout flToolBar,
            View btnBack,
            View layoutVip,
            View vipBanner,
            View layoutRecord,
            View layoutMic,
            TextView tvMicTitle,
            TextView tvMicHint,
            UserSwitch switchMic,
            View layoutAudioSource,
            UserSwitch switchSystemAudio,
            UserSwitch switchCamera,
            UserSwitch switchSegment,
            View layoutScreen,
            View layoutOther,
            View layoutLanguage,
            TextView tvLanguage,
            View layoutMore,
            View layoutFeedback,
            View qqSection,
            View qqGroupItem,
            View qqGroupDivider,
            View shareSection,
            View shareItem,
            View shareDivider,
            View layoutAbout,
            FrameLayout adContainer) {
        super(component, root, localFieldCount);
        this.flToolBar = flToolBar;
        this.btnBack = btnBack;
        this.layoutVip = layoutVip;
        this.vipBanner = vipBanner;
        this.layoutRecord = layoutRecord;
        this.layoutMic = layoutMic;
        this.tvMicTitle = tvMicTitle;
        this.tvMicHint = tvMicHint;
        this.switchMic = switchMic;
        this.layoutAudioSource = layoutAudioSource;
        this.switchSystemAudio = switchSystemAudio;
        this.switchCamera = switchCamera;
        this.switchSegment = switchSegment;
        this.layoutScreen = layoutScreen;
        this.layoutOther = layoutOther;
        this.layoutLanguage = layoutLanguage;
        this.tvLanguage = tvLanguage;
        this.layoutMore = layoutMore;
        this.layoutFeedback = layoutFeedback;
        this.qqSection = qqSection;
        this.qqGroupItem = qqGroupItem;
        this.qqGroupDivider = qqGroupDivider;
        this.shareSection = shareSection;
        this.shareItem = shareItem;
        this.shareDivider = shareDivider;
        this.layoutAbout = layoutAbout;
        this.adContainer = adContainer;
    }

    /**
     * Null until setSettings has been called.
     */
    public Settings getSettings() {
        return this.mSettings;
    }

    /**
     * The subclass stores the value, marks it dirty and schedules a rebind.
     */
    public abstract void setSettings(Settings settings);
}
