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
 * One callback type whose behaviour is picked by caseId: 0 through 12 are listed cases, and any
 * other id opens the language dialog.
 */
public final class SettingsActionHandler implements ValueCallback3 {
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
                    Integer integer = (Integer) o;
                    ConstraintLayout content = activity.binding.titleBar.content;
                    KotlinUtils.updateLayout(content, "Settings");
                    return unit;
                }
            case 1:
                {
                    String s = (String) o;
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
                    // Maps 0 to mic, 1 to app, 3 to mix and 2 to none. Null or any other value
                    // leaves the text unchanged.
                    if (integer == null || integer.intValue() != 0) {
                        if (integer == null || integer.intValue() != 1) {
                            if (integer == null || integer.intValue() != 3) {
                                if (integer != null && integer.intValue() == 2) {
                                    activity.binding.audioSourceText.setText(R.string.audio_source_none);
                                }
                            } else {
                                activity.binding.audioSourceText.setText(R.string.audio_source_mix);
                            }
                        } else {
                            activity.binding.audioSourceText.setText(R.string.audio_source_app);
                        }
                    } else {
                        activity.binding.audioSourceText.setText(R.string.audio_source_mic);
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
                    activity.settings.hideFloatWindow.set(b);
                    return unit;
                }
            case 6:
                {
                    View view = (View) o;
                    activity.binding.adContainer.removeAllViews();
                    return unit;
                }
            case 7:
                {
                    View view = (View) o;
                    FrameLayout layout = activity.binding.adContainer;
                    ContextUtils.addBanner(view, layout);
                    return unit;
                }
            case 8:
                {
                    Boolean b = (Boolean) o;
                    activity.settings.recordFinishPreview.set(b);
                    return unit;
                }
            case 9:
                {
                    PermissionResult result = (PermissionResult) o;
                    // The overlay permission is checked again after the request returns. If it was
                    // refused, the switch and the setting are both set back to off.
                    if (Settings.canDrawOverlays(activity.getApplication())) {
                        BaseFloatMenuService service = (FloatMenuService) activity.floatMenuService;
                        if (service != null) {
                            service.showFloatMenu();
                        }
                    } else {
                        activity.binding.floatWindowSwitch.setChecked(false);
                        activity.settings.floatWindow.set(Boolean.FALSE);
                    }
                    return unit;
                }
            case 10:
                {
                    String s = (String) o;
                    // Acts only when the chosen locale differs from the stored one, which avoids a
                    // needless recreate.
                    if (!Intrinsics.areEqual(AppContexts.getApp(activity).getPreferences().getLanguageLocale(), s)) {
                        AppPreferences appPreferences = AppContexts.getApp(activity).getPreferences();
                        SharedPreferences preferences = appPreferences.sp;
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString("sp_languageLocale", s);
                        editor.apply();
                        // The in-memory copy is updated together with the stored value so reads
                        // before the restart agree.
                        appPreferences.languageLocale = s;
                        new LocaleHelper(activity);
                        Context applicationContext = activity.getApplicationContext();
                        LocaleHelper.applyLocale(applicationContext, s, false);
                        FloatMenuService service = (FloatMenuService) activity.floatMenuService;
                        SettingsViewModel viewModel = activity.getViewModel();
                        // A null LiveData value counts as false, and that value is then written
                        // back and saved.
                        Boolean b = (Boolean) ((MutableLiveData) activity.getViewModel().floatWindow.enabled).getValue();
                        boolean floatWindowEnabled;
                        if (b != null) {
                            floatWindowEnabled = b;
                        } else {
                            floatWindowEnabled = false;
                        }
                        FloatWindowSetting floatWindow = viewModel.floatWindow;
                        ((MutableLiveData) floatWindow.enabled).setValue(floatWindowEnabled);
                        SettingScope scope = (SettingScope) floatWindow.scope;
                        BackgroundDispatcher dispatcher = DispatchersHolder.background;
                        // The saves run on the background dispatcher; the trailing 2 is passed
                        // through to KotlinUtils.launch as given.
                        KotlinUtils.launch(scope, dispatcher, null, new SaveFloatWindowJob(floatWindow, floatWindowEnabled, null), 2);
                        SettingsViewModel viewModel1 = activity.getViewModel();
                        Boolean b1 = (Boolean) ((MutableLiveData) activity.getViewModel().hideWindow.enabled).getValue();
                        if (b1 != null) {
                            hideWindowEnabled = b1;
                        }
                        HideWindowSetting hideWindow = viewModel1.hideWindow;
                        ((MutableLiveData) hideWindow.enabled).setValue(hideWindowEnabled);
                        KotlinUtils.launch((SettingScope) hideWindow.scope, dispatcher, null, new SaveHideWindowJob(hideWindow, hideWindowEnabled, null), 2);
                        // Recreating the activity reloads every string under the new locale.
                        activity.recreate();
                    }
                    return unit;
                }
            case 11:
                {
                    Boolean b = (Boolean) o;
                    activity.settings.recordingWhenCloseScreen.set(b);
                    return unit;
                }
            case 12:
                {
                    Integer integer = (Integer) o;
                    // Zero shows the localized 0s text; other values show the number followed by
                    // "s". A null value yields "nulls".
                    activity.settings.countDown.set(integer == null || integer.intValue() != 0 ? integer + "s"
                            : activity.getString(R.string.count_down_0s));
                    return unit;
                }
            default:
                {
                    RelativeLayout layout = (RelativeLayout) o;
                    activity.trackEvent("\u5207\u6362\u8bed\u8a00");
                    String s = AppContexts.getApp(activity).getPreferences().getLanguageLocale();
                    // The dialog's selection goes to case 10, which saves the locale and recreates
                    // the activity.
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
