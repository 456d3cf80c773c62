/*
 * Handles settings-page callbacks. invoke casts its argument to the type the case expects, updates
 * the activity's settings fields, views or stored preferences, and returns Unit.INSTANCE. The
 * default case and case 10 work as a pair: the default opens LanguageDialog with a handler of
 * caseId 10 as its selection callback, so a chosen locale comes back through case 10. That case
 * saves and applies the locale, reapplies the float-window and hide-window state, and recreates
 * the activity.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;

import com.rallevex.recgo.record.service.BaseFloatMenuService;
import com.rallevex.recgo.record.service.FloatMenuService;
import com.rallevex.recgo.setting.SettingsActivity;

/**
 * One callback type whose behaviour is picked by caseId: 0 through 13 are listed cases, and any
 * other id opens the language dialog.
 */
public final class SettingsActionHandler implements ValueCallback3 {
    /**
     * Fixed at construction, so each instance answers one kind of event.
     */
    public final int caseId;
    public final SettingsActivity activity;

    public SettingsActionHandler(SettingsActivity settingsActivity, int id) {
        super();
        this.caseId = id;
        this.activity = settingsActivity;
    }

    @Override
    public final Object invoke(Object o) {
        int id = caseId;
        boolean hideWindowEnabled = false;
        Unit unit = Unit.INSTANCE;
        SettingsActivity activity = this.activity;
        switch (id) {
            case 0:
                {
                    // The owned purchases changed: the VIP banner shows only to a free user.
                    activity.binding.vipBanner.setVisibility(BillingHelper.canPurchase() ? View.VISIBLE : View.GONE);
                    return unit;
                }
            case 1:
                {
                    // Each case casts the argument directly, so a value of another type throws
                    // ClassCastException.
                    String s = (String) o;
                    // Cases 1, 2, 4, 5, 8 and 11 store the argument straight into the matching
                    // settings field.
                    activity.settings.recordParam.set(s);
                    return unit;
                }
            case 2:
                {
                    String s = (String) o;
                    activity.settings.direction.set(s);
                    return unit;
                }
            case 3:
                {
                    Integer integer = (Integer) o;
                    // Maps audio source 0 to mic, 1 to app, 3 to mix and 2 to none; null or any
                    // other value leaves the hint text as it was.
                    if (integer == null || integer.intValue() != 0) {
                        if (integer == null || integer.intValue() != 1) {
                            if (integer == null || integer.intValue() != 3) {
                                if (integer != null && integer.intValue() == 2) {
                                    activity.binding.tvMicHint.setText(R.string.audio_source_none);
                                }
                            } else {
                                activity.binding.tvMicHint.setText(R.string.audio_source_mix);
                            }
                        } else {
                            activity.binding.tvMicHint.setText(R.string.audio_source_app);
                        }
                    } else {
                        activity.binding.tvMicHint.setText(R.string.audio_source_mic);
                    }
                    return unit;
                }
            case 4:
                {
                    Boolean b = (Boolean) o;
                    activity.settings.floatWindow.set(b);
                    return unit;
                }
            case 5:
                {
                    Boolean b = (Boolean) o;
                    activity.settings.recordFinishPreview.set(b);
                    return unit;
                }
            case 6:
                {
                    View view = (View) o;
                    // Clears every view from the ad container.
                    activity.binding.adContainer.removeAllViews();
                    return unit;
                }
            case 7:
                {
                    View view = (View) o;
                    FrameLayout layout = activity.binding.adContainer;
                    // Hands the loaded banner view to ContextUtils.showBanner with the ad
                    // container as host.
                    ContextUtils.showBanner(view, layout);
                    return unit;
                }
            case 8:
                {
                    Boolean b = (Boolean) o;
                    activity.settings.recordingWhenCloseScreen.set(b);
                    return unit;
                }
            case 9:
                {
                    ActionItem result = (ActionItem) o;
                    // With overlay permission, the service shows its float window when the service
                    // field is not null. Without permission, the switch is unchecked and
                    // floatWindow is stored as false.
                    if (Settings.canDrawOverlays(activity.getApplication())) {
                        BaseFloatMenuService service = (FloatMenuService) activity.floatMenuService;
                        if (service != null) {
                            service.showFloatWindow();
                        }
                    } else {
                        activity.binding.switchMic.setChecked(false);
                        activity.settings.floatWindow.set(Boolean.FALSE);
                    }
                    return unit;
                }
            case 10:
                {
                    String s = (String) o;
                    // Nothing happens when the chosen locale equals the stored one. Otherwise the
                    // locale is saved under sp_languageLocale and also written to
                    // cachedLanguageLocale.
                    if (!Intrinsics.areEqual(AppContainer.from(activity).getAppContext().getLanguageLocale(), s)) {
                        AppContextHolder appPreferences = AppContainer.from(activity).getAppContext();
                        SharedPreferences preferences = appPreferences.getPreferences();
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString("sp_languageLocale", s);
                        editor.apply();
                        appPreferences.cachedLanguageLocale = s;
                        new LocaleHelper(activity);
                        Context applicationContext = activity.getApplicationContext();
                        // The new locale is applied to the application context, not just this
                        // activity.
                        LocaleHelper.applyLocale(applicationContext, s, false);
                        FloatMenuService service = (FloatMenuService) activity.floatMenuService;
                        RecorderState viewModel = activity.context.statusHolder;
                        Boolean b = viewModel.showFloatWindow.getValue();
                        boolean floatWindowEnabled;
                        // A float-window value not yet set counts as false.
                        if (b != null) {
                            floatWindowEnabled = b;
                        } else {
                            floatWindowEnabled = false;
                        }
                        // The record controller sets the value and saves it.
                        activity.context.setFloatWindowShown(floatWindowEnabled);
                        Boolean b1 = viewModel.hideWhenRecording.getValue();
                        if (b1 != null) {
                            hideWindowEnabled = b1;
                        }
                        // The hide-window value, with null counted as false, is set back and saved
                        // to the same record_para file and hide_window key that HideWindowSaveJob
                        // writes.
                        viewModel.hideWhenRecording.setValue(hideWindowEnabled);
                        viewModel.context.getSharedPreferences("record_para", 0).edit().putBoolean("hide_window", hideWindowEnabled).apply();
                        // Recreating comes last, so the page is rebuilt only after every value has
                        // been saved.
                        activity.recreate();
                    }
                    return unit;
                }
            case 11:
                {
                    Boolean b = (Boolean) o;
                    activity.settings.hideFloatWindow.set(b);
                    return unit;
                }
            case 12:
                {
                    Integer integer = (Integer) o;
                    // Non-zero seconds become the number with an s suffix, so 5 gives 5s; 0 shows
                    // the count_down_0s string.
                    activity.settings.countDown.set(integer == null || integer.intValue() != 0 ? integer + "s"
                            : activity.getString(R.string.count_down_0s));
                    return unit;
                }
            case 13:
                {
                    // The VIP banner of the settings page (a throttled click) opens the VIP page
                    // with the settings card as its source, as DispatchingFunction's banner case
                    // does.
                    com.rallevex.recgo.vip.VipActivity.start(activity, "\u8bbe\u7f6e\u9875\u5361\u7247");
                    return unit;
                }
            default:
                {
                    // Any caseId outside 0 to 13 lands here and expects a RelativeLayout argument.
                    RelativeLayout layout = (RelativeLayout) o;
                    activity.trackSettingEvent("\u5207\u6362\u8bed\u8a00");
                    // The dialog starts from the stored locale and reports its pick to a case-10
                    // handler, which saves the pick only if it differs.
                    String s = AppContainer.from(activity).getAppContext().getLanguageLocale();
                    SettingsActionHandler handler = new SettingsActionHandler(activity, 10);
                    LanguageDialog dialog = new LanguageDialog();
                    dialog.locale = s;
                    dialog.onSelected = handler;
                    dialog.show(activity.getSupportFragmentManager(), null);
                    return unit;
                }
        }
    }
}
