/*
 * Handles the result of an activity launched from PermissionActivity, with resultType choosing the
 * behavior. For type 0, a RESULT_OK notifies the pending permission holder, stores the returned
 * data Intent in the record controller's projectionIntent and starts the float menu service's
 * countdown. Any other result code reports denial to both the holder and the service. Every other
 * type only finishes the activity.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.rallevex.recgo.record.service.BaseFloatMenuService;
import com.rallevex.recgo.ui.activity.PermissionActivity;

public final class PermissionResultCallback implements ActivityResultCallback {

  public final int resultType;
  public final PermissionActivity activity;

  public PermissionResultCallback(PermissionActivity activity, int resultType) {
    this.resultType = resultType;
    this.activity = activity;
  }

  @Override
  public void onActivityResult(Object obj) {
    switch (resultType) {
      case 0:
        PermissionActivity permissionActivity = activity;
        ActivityResult result = (ActivityResult) obj;
        Intrinsics.checkNotNullParameter(result, "it");
        // -1 is Activity.RESULT_OK; every other code, cancellation included, takes the denial
        // branch.
        if (result.getResultCode() == -1) {
          PermissionHolder holder = permissionActivity.getPendingPermissionRequest();
          if (holder != null) {
            holder.onGranted();
          }

          RecordController controller = permissionActivity.getRecordContext();
          Intent data = result.getData();
          // A successful result must carry a data Intent; a null one throws here, before the
          // controller is updated.
          Intrinsics.checkNotNull(data);
          controller.projectionIntent = data;

          BaseFloatMenuService service = permissionActivity.getFloatMenuService();
          if (service != null) {
            // The countdown receives the launching Intent's "action" extra, or 0 when that extra
            // is absent.
            service.startCountdown(permissionActivity.getIntent().getIntExtra("action", 0));
          }
        } else {
          PermissionHolder holder = permissionActivity.getPendingPermissionRequest();
          if (holder != null) {
            // Denial is reported with an empty permission array, so the holder receives no
            // permission names.
            String[] permissions = new String[0];
            holder.onDenied(permissions);
          }
          BaseFloatMenuService service = permissionActivity.getFloatMenuService();
          if (service != null) {
            service.handlePermissionDenied();
          }
        }

        // When the activity is at least RESUMED, a flag is set instead of calling finish();
        // otherwise it finishes immediately.
        if (permissionActivity.getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)) {
          permissionActivity.setFinishOnResume(true);
        } else {
          permissionActivity.finish();
        }
        break;

      default:
        PermissionActivity closingActivity = activity;
        ActivityResult result2 = (ActivityResult) obj;
        Intrinsics.checkNotNullParameter(result2, "it");
        closingActivity.finish();
        break;
    }
  }

}
