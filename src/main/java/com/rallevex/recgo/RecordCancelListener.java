/*
 * When the permission dialog is cancelled, resets the recording controller to IDLE through the
 * float menu service, then closes the activity.
 */
package com.rallevex.recgo;

import android.content.DialogInterface;

import com.rallevex.recgo.record.service.BaseFloatMenuService;

public final class RecordCancelListener
        implements DialogInterface.OnCancelListener {
    
    public final PermissionRequestActivity activity;

    public RecordCancelListener(PermissionRequestActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onCancel(DialogInterface dialog) {
        PermissionRequestActivity permissionRequestActivity = activity;
        BaseFloatMenuService floatMenuService = permissionRequestActivity.getFloatMenuService();
        // The service may be unbound, in which case the state reset is skipped, but finish still
        // runs, so the activity always closes.
        if (floatMenuService != null) {
            RecordController recordContext = floatMenuService.getRecordContext();
            RecordState state = RecordState.IDLE;
            recordContext.setState(state, true);
        }
        permissionRequestActivity.finish();
    }
}
