/*
 * Click handler for a permission dialog button. It opens this app's system details settings screen
 * through the activity's launcher, records which permission was requested, and then dismisses the
 * dialog.
 */
package com.rallevex.recgo;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;

import com.rallevex.recgo.edit.ui.VideoEditActivity;

public final class PermissionSettingsClickListener implements View.OnClickListener {
    public final VideoEditActivity activity;
    public final AlertDialog dialog;
    public final String permission;

    public PermissionSettingsClickListener(String permission, VideoEditActivity activity, AlertDialog dialog) {
        this.permission = permission;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        EditState editState = VideoEditActivity.editSource;
        // An analytics event is logged before leaving only for the camera permission.
        if (this.permission.equals("android.permission.CAMERA")) {
            Analytics2.INSTANCE.logEventWithLocale(this.activity, "selfMadeReminderOpeningPermissionPop-upWindow_cameraPermission_secondaryApplication", "去开启");
        }
        // The intent starts with the permission string as its action and a package: URI for this
        // app. The action is later replaced with the app details settings action, so only the URI
        // and the stored permission carry forward.
        Intent intent = new Intent(this.permission, Uri.parse("package:" + this.activity.getPackageName()));
        this.activity.permissionRequest = this.permission;
        ActivityResultLauncher launcher = this.activity.importLauncher;
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        launcher.launch(intent);
        this.dialog.dismiss();
    }
}
