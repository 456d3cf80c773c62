/*
 * Builds the intents that the float menu service's notification uses. One is a PendingIntent that
 * opens PermissionActivity carrying the permission, the action code and a "pendingIntent" origin.
 * The others are plain intents that send an action string back to FloatMenuService, tagged as
 * coming from the notification.
 */
package com.rallevex.recgo;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

import com.rallevex.recgo.record.service.FloatMenuService;
import com.rallevex.recgo.ui.activity.PermissionActivity;

public final class FloatMenuNotifier extends NotificationBuilderBase {
    /**
     * 建立PendingIntent
     */
    @Override
    public final PendingIntent createForegroundPendingIntent(FloatMenuService context,
                                             int src,
                                             int reqCode) {
        Intent intent = new Intent(context, PermissionActivity.class);
        intent.putExtra("permission", src);
        intent.putExtra("action", reqCode);
        intent.putExtra("from", "pendingIntent");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The action code is also the PendingIntent request code: different codes give distinct
        // PendingIntents, and a repeated code updates the extras of the existing one. From Android
        // S a mutability flag is required, and this one requests mutable.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                context, reqCode, intent,
                Build.VERSION.SDK_INT < Build.VERSION_CODES.S ?
                        PendingIntent.FLAG_UPDATE_CURRENT :
                        PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        return pendingIntent;
    }

    @Override
    public final Intent createActionIntent(FloatMenuService context, String actTitle) {
        Intent intent = new Intent(context, FloatMenuService.class);
        intent.putExtra("from", "notification");
        intent.setAction(actTitle);
        return intent;
    }

    public FloatMenuNotifier(FloatMenuService mService, RecordController processEventBus) {
        super(mService, processEventBus);
    }
}
