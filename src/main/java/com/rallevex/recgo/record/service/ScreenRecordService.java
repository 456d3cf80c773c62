/*
 * Marks screen recording as active in the app-wide context for as long as this service exists,
 * around the injected float-menu service lifecycle.
 */
package com.rallevex.recgo.record.service;

import kotlin.jvm.internal.Intrinsics;

import android.app.Application;

import com.rallevex.recgo.App;

public final class ScreenRecordService extends Hilt_ScreenRecordService {
    @Override
    public final void onCreate() {
        int i = App.ZERO;
        Application application = getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "getApplication(...)");
        ((App) application).getAppContext().recordingActive = true;
        super.onCreate();
    }

    @Override
    public final void onDestroy() {
        int i = App.ZERO;
        Application application = getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "getApplication(...)");
        ((App) application).getAppContext().recordingActive = false;
        super.onDestroy();
    }
}
