/*
 * Handles the answer to a camera permission request: a grant logs success, tells the app through a
 * local broadcast and closes the request screen, while a refusal logs the denied permissions and
 * lets the activity decide whether to open settings.
 */
package com.rallevex.recgo

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import kotlin.Unit

/**
 * The answer to the camera request (type 8): a grant tells the float-menu service (its
 * "camera_permission_granted"), which shows the camera window as a tap on the record tab's camera
 * does; a refusal ends in openAppSettingsOrFinish; the outcome is logged through holder.
 */
class CameraPermissionResultCallback(
    @JvmField val holder: PermissionHolder,
    @JvmField val activity: PermissionRequestActivity,
    @JvmField val permission: Int,
) : (Boolean, Array<String>) -> Unit {
    override fun invoke(granted: Boolean, denied: Array<String>) {
        if (granted) {
            holder.onGranted()
            // Only receivers registered through LocalBroadcastManager in this process get this
            // intent, so a receiver registered with the system would not see it.
            LocalBroadcastManager.getInstance(activity).sendBroadcast(Intent("camera_permission_granted"))
            activity.finish()
        } else {
            holder.onDenied(denied)
            activity.openAppSettingsOrFinish()
        }
    }
}
