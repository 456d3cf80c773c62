/*
 * Called once with the result of a request. It records the outcome if a recorder is present, then
 * moves the activity on either way.
 */
package com.rallevex.recgo

import kotlin.Unit

/**
 * The answer to the storage (kind 0) or storage and microphone (kind 1) request made before a
 * recording or screenshot: the outcome is logged through the PermissionHolder in holder, then a
 * grant goes on to the screen capture consent and a refusal ends in openAppSettingsOrFinish.
 */
class PermissionRequestResultCallback(
    @JvmField val holder: ValueHolder,
    @JvmField val activity: PermissionRequestActivity,
    @JvmField val permission: Int,
    @JvmField val kind: Int,
) : (Boolean, Array<String>) -> Unit {
    override fun invoke(granted: Boolean, denied: Array<String>) {
        // holder.value may be null. The outcome then goes unrecorded, but the activity still moves
        // on.
        val statistics = holder.value as PermissionHolder?
        if (granted) {
            statistics?.onGranted()
            activity.requestPermissionsForType(2)
        } else {
            // denied carries the names of the refused permissions for the record.
            statistics?.onDenied(denied)
            activity.openAppSettingsOrFinish()
        }
    }
}
