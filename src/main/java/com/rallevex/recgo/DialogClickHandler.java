/*
 * A single dialog click listener whose behaviour is chosen by the action code given at
 * construction, with target cast to the activity that code expects. Code 0 returns the float menu
 * service's record context to IDLE, when a service exists, and then finishes the permission
 * activity. Code 1 logs the notification-permission popup event with a fixed label and launches
 * NotificationPermissionCancelTask in the main activity's lifecycle scope. Any other code does
 * nothing.
 */
package com.rallevex.recgo;

import android.content.DialogInterface;

import androidx.lifecycle.LifecycleOwnerKt;

import com.rallevex.recgo.record.service.BaseFloatMenuService;
import com.rallevex.recgo.ui.activity.main.MainActivity;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final int action;
    /**
     * Must be a PermissionRequestActivity for action 0 and a MainActivity for action 1, or the
     * cast in onClick throws ClassCastException.
     */
    public final Object target;

    public DialogClickHandler(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.action;
        Object obj = this.target;
        switch (i2) {
            case 0:
                BaseFloatMenuService baseFloatMenuService = ((PermissionRequestActivity) obj).getFloatMenuService();
                if (baseFloatMenuService != null) {
                    // The record state is reset before finish, and only when a service is bound;
                    // the activity finishes in both cases.
                    baseFloatMenuService.getRecordContext().setState(RecordState.IDLE, true);
                }
                ((PermissionRequestActivity) obj).finish();
                return;
            case 1:
                MainActivity mainActivity = (MainActivity) obj;
                int i3 = MainActivity.DEFAULT_INT;
                Analytics2.INSTANCE.logEventWithLocale(mainActivity, "selfMadeReminderOpeningPermissionPop-upWindow_notificationPermission", "取消");
                // launchWhenCreated holds the task back until the activity's lifecycle is at least
                // CREATED.
                LifecycleOwnerKt.getLifecycleScope(mainActivity).launchWhenCreated(new NotificationPermissionCancelTask(mainActivity, null));
                return;
        }
    }
}
