package com.rallevex.recgo.record.service;

import kotlin.jvm.internal.Intrinsics;

import android.app.Application;

import com.rallevex.recgo.App;
import com.rallevex.recgo.Checks;

public final class ScreenRecordService extends Hilt_ScreenRecordService {
    @Override
    public final void onCreate() {
        int i = App.initMarker;
        Application application = getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "getApplication(...)");
        ((App) application).getAppComponent().recordingActive = true;
        super.onCreate();
    }

    @Override
    public final void onDestroy() {
        int i = App.initMarker;
        Application application = getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "getApplication(...)");
        ((App) application).getAppComponent().recordingActive = false;
        super.onDestroy();
    }
}
