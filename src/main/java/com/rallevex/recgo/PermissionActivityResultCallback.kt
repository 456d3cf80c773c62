package com.rallevex.recgo

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.rallevex.recgo.ui.activity.PermissionActivity

/**
 * The answer to the screen capture consent (kind 0): a grant keeps the result in the record
 * controller and starts the countdown (or marks it pending until the service is bound); a
 * refusal returns the recorder to IDLE. Either way the outcome is logged and the screen closes.
 */
class PermissionActivityResultCallback(
    @JvmField val activity: PermissionActivity,
    @JvmField val kind: Int,
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val statistics = activity.pendingPermissionRequest
        val data = result.data
        if (result.resultCode == Activity.RESULT_OK && data != null) {
            statistics?.onGranted()
            activity.recordContext.projectionIntent = data
            val service = activity.floatMenuService
            if (service == null) {
                activity.pendingScreenAction = true
                return
            }
            service.startCountdown(activity.intent.getIntExtra("action", PermissionRequestActivity.DEFAULT_MODE))
        } else {
            statistics?.onDenied(statistics.permissions)
            activity.recordContext.setState(RecordState.IDLE, true)
        }
        activity.finish()
    }
}
