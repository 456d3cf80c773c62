/*
 * One ActivityResultCallback class shared by several result launchers of VideoEditActivity, with
 * index choosing the behaviour: 0 hands the first picked media item's uri to the activity's album
 * callback, 1 either calls onExportFinished with the pending export path or sets exportPending, 2
 * dismisses the permission dialog after a camera permission request, and any other value may show
 * a reward ad dialog. Each branch only reads and writes state on the held activity.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AppCompatDialog;

import com.rallevex.recgo.edit.ui.VideoEditActivity;

import java.util.ArrayList;

public final class VideoEditResultCallback implements ActivityResultCallback<ActivityResult> {
    public final int index;
    public final VideoEditActivity activity;

    public VideoEditResultCallback(VideoEditActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(ActivityResult obj) {
        switch (index) {
            case 0: {
                ActivityResult pickImageResult = (ActivityResult) obj;
                EditState editSource = VideoEditActivity.editSource;
                Intrinsics.checkNotNullParameter(pickImageResult, "it");
                // -1 is Activity.RESULT_OK; a cancelled pick skips delivery but still clears the
                // callback below.
                if (pickImageResult.getResultCode() == -1) {
                    Intent pickedIntent = pickImageResult.getData();
                    if (pickedIntent != null) {
                        ArrayList items = pickedIntent.getParcelableArrayListExtra("medias");
                        if (items != null) {
                            PreviewCallback cb = activity.albumCallback;
                            if (cb != null) {
                                // Only the first entry of the "medias" list is used.
                                MediaItem picked = (MediaItem) items.get(0);
                                cb.invoke(picked.uri);
                            }
                        }
                    }
                }
                // Cleared on every result, so each album callback is invoked at most once.
                activity.albumCallback = null;
                break;
            }
            case 1: {
                ActivityResult exportCameraResult = (ActivityResult) obj;
                EditState editSource = VideoEditActivity.editSource;
                Intrinsics.checkNotNullParameter(exportCameraResult, "it");
                // The result code is not checked; only whether an export path is already stored
                // decides between finishing now and setting exportPending.
                String pendingPath = activity.pendingExportPath;
                if (pendingPath != null) {
                    activity.onExportFinished(pendingPath);
                } else {
                    activity.exportPending = true;
                }
                break;
            }
            case 2: {
                ActivityResult cameraPermissionResult = (ActivityResult) obj;
                EditState editSource = VideoEditActivity.editSource;
                Intrinsics.checkNotNullParameter(cameraPermissionResult, "it");
                // Runs only when the last permission requested was CAMERA; a null dialog raises
                // the uninitialized-property exception for materialAlertDialog.
                if (Intrinsics.areEqual(activity.permissionRequest, "android.permission.CAMERA")) {
                    AppCompatDialog permDialog = activity.getPermissionDialog();
                    if (permDialog != null) {
                        permDialog.dismiss();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("materialAlertDialog");
                        throw null;
                    }
                }
                break;
            }
            default: {
                ActivityResult vipCloseResult = (ActivityResult) obj;
                EditState editSource = VideoEditActivity.editSource;
                Intrinsics.checkNotNullParameter(vipCloseResult, "it");
                // The reward dialog is shown only when purchasing is possible and the app's ad
                // parameters enable a reward ad after the VIP screen closes for this activity.
                if (BillingHelper.canPurchase()) {
                    if (!AppContainer.getAppFromActivity(activity).adParameters.hasRewardAd4kExportAfterVipClose(activity)) {
                        break;
                    }
                    activity.showRewardAdDialog(R.layout.dialog_reward_tip2);
                }
                break;
            }
        }
    }
}
