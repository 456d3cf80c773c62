/*
 * Activity-result callback for MainActivity that, on any returned result, may refresh the float
 * menu service's foreground notification.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.app.NotificationManagerCompat;

import com.rallevex.recgo.record.service.BaseFloatMenuService;
import com.rallevex.recgo.record.service.FloatMenuService;
import com.rallevex.recgo.ui.activity.main.MainActivity;

public final class MainActivityResultCallback implements ActivityResultCallback, DialogConfig {

    /**
     * The activity whose pendingAction and floatMenuService are read each time a result arrives.
     */
    public final MainActivity activity;

    public MainActivityResultCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onActivityResult(Object obj) {
        // The cast and the null check come first, so a null argument or one that is not an
        // ActivityResult throws before the activity is touched.
        ActivityResult result = (ActivityResult) obj;
        int i = MainActivity.DEFAULT_INT;
        Intrinsics.checkNotNullParameter(result, "it");
        MainActivity mainActivity = this.activity;
        // Posts the service's foreground notification again (now allowed) only with no pending action and
        // notifications enabled; a null service is skipped. The result itself is not
        // read.
        if (mainActivity.pendingAction == null && NotificationManagerCompat.from(mainActivity).areNotificationsEnabled()) {
            // floatMenuService is cast to FloatMenuService, and the recording flag is passed on so
            // the notification reflects the current recording state.
            BaseFloatMenuService service = (FloatMenuService) mainActivity.floatMenuService;
            if (service != null) {
                ((NotificationBuilderBase) service.getNotificationLazy().getValue()).startForegroundNotification(service.isRecording(), true);
            }
        }
    }
}
