package com.rallevex.recgo

import kotlin.Unit

/**
 * The answer to the camera request (type 8): a grant turns the camera window on, a refusal ends
 * in openAppSettingsOrFinish; the outcome is logged through holder.
 */
class CameraPermissionResultCallback(
    @JvmField val holder: PermissionHolder,
    @JvmField val activity: PermissionRequestActivity,
    @JvmField val permission: Int,
) : (Boolean, Array<String>) -> Unit {
    override fun invoke(granted: Boolean, denied: Array<String>) {
        if (granted) {
            holder.onGranted()
            activity.recordContext.setCameraEnabled(true)
            activity.finish()
        } else {
            holder.onDenied(denied)
            activity.openAppSettingsOrFinish()
        }
    }
}
