/*
 * Handles a settings switch change for SettingsActivity, with mode picking the switch. Mode 0 is
 * the finish-preview option, 1 the floating window, 2 recording while the screen is off, and any
 * other value hiding the window while recording. The first argument tells whether the user made
 * the change, and when it is false nothing happens. For stored options, the RecorderState LiveData
 * is set first and a save job is then launched on the IO dispatcher in the recorder's scope, so
 * observers see the change before it reaches storage.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.provider.Settings;

import androidx.lifecycle.MutableLiveData;

import kotlinx.coroutines.Dispatchers;

import com.rallevex.recgo.record.service.BaseFloatMenuService;
import com.rallevex.recgo.record.service.FloatMenuService;
import com.rallevex.recgo.setting.SettingsActivity;

public final class SettingsToggleListener implements Function2 {
    public final int mode;
    public final SettingsActivity activity;

    public SettingsToggleListener(SettingsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int mode = this.mode;
        Unit unit = Unit.INSTANCE;
        String off = "关";
        SettingsActivity settingsActivity = this.activity;
        // Both arguments are unboxed, so a null Boolean in either throws NullPointerException.
        boolean byUser = (Boolean) obj;
        Boolean checked = (Boolean) obj2;
        switch (mode) {
            case 0: {
                boolean isOn = checked;
                if (byUser) {
                    // The event label joins a fixed prefix with the on or off word chosen by isOn.
                    settingsActivity.trackSettingEvent("录制结束预览-".concat(isOn ? "开" : off));
                    RecorderState recorderState = settingsActivity.getContext().statusHolder;
                    recorderState.finishPreviewEnabled.setValue(checked);
                    CoroutineLauncher.launch(recorderState.scope, Dispatchers.getIO(), null, new SaveFinishPreviewPrefAction(recorderState, isOn, null), 2);
                }
                return unit;
            }
            case 1: {
                boolean isOn = checked;
                if (byUser) {
                    Analytics2.INSTANCE.logEventWithLocale(settingsActivity, "recordFloatingBallWindowSwitch", "设置页-".concat(isOn ? "开" : off));
                    settingsActivity.trackSettingEvent("悬浮窗开关");
                    if (isOn) {
                        // Showing the window needs the overlay permission. Without it, a
                        // permission dialog fragment is shown instead, tagged with its source and
                        // given a SettingsActionHandler with selector 9 as its callback.
                        if (Settings.canDrawOverlays(settingsActivity.getApplication())) {
                            BaseFloatMenuService floatMenuService = (FloatMenuService) settingsActivity.floatMenuService;
                            // While the service field is null, turning the switch on shows
                            // nothing.
                            if (floatMenuService != null) {
                                floatMenuService.showFloatWindow();
                            }
                        } else {
                            SettingsActionHandler settingsActionHandler = new SettingsActionHandler(settingsActivity, 9);
                            OverlayPermissionFragment overlayPermissionFragment = new OverlayPermissionFragment();
                            overlayPermissionFragment.sourceTag = "设置页悬浮窗开关";
                            overlayPermissionFragment.callback = settingsActionHandler;
                            overlayPermissionFragment.show(settingsActivity.getSupportFragmentManager(), (String) null);
                        }
                    } else {
                        BaseFloatMenuService floatMenuService2 = (FloatMenuService) settingsActivity.floatMenuService;
                        if (floatMenuService2 != null) {
                            // Turning the switch off hides the window at once, passing true;
                            // nothing happens when the service field is null.
                            floatMenuService2.hideFloatWindow(true);
                        }
                    }
                }
                return unit;
            }
            case 2: {
                boolean isOn = checked;
                if (byUser) {
                    settingsActivity.trackSettingEvent("息屏时仍保持录制-".concat(isOn ? "开" : off));
                    RecorderState recorderState = settingsActivity.getContext().statusHolder;
                    MutableLiveData liveData = recorderState.recordingWhenScreenOffEnabled;
                    // Only a real change is stored: the same value again skips both the LiveData
                    // update and the save job, whereas mode 0 and the default case write on every
                    // user change.
                    if (!Intrinsics.areEqual(liveData.getValue(), checked)) {
                        liveData.setValue(checked);
                        CoroutineLauncher.launch(recorderState.scope, Dispatchers.getIO(), null, new SaveScreenOffPrefAction(recorderState, isOn, null), 2);
                    }
                }
                return unit;
            }
            default: {
                boolean isOn = checked;
                if (byUser) {
                    settingsActivity.trackSettingEvent("录制隐藏悬浮窗-".concat(isOn ? "开" : off));
                    RecorderState recorderState = settingsActivity.getContext().statusHolder;
                    recorderState.hideWhenRecording.setValue(checked);
                    CoroutineLauncher.launch(recorderState.scope, Dispatchers.getIO(), null, new HideWindowSaveJob(recorderState, isOn, null), 2);
                }
                return unit;
            }
        }
    }
}
