/*
 * Shows a two-button alert. Confirm opens the system app-details screen for this package and
 * closes the dialog; cancel only closes it.
 */
package com.rallevex.recgo

import kotlin.Unit
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.appcompat.app.AlertDialog

/**
 * The dialog shown when a permission was denied for good: [message] says what it is for, the
 * confirm button opens this app's page in the system settings, the cancel button closes it.
 */
object PermissionDialog {
    @JvmStatic
    fun showSettingsDialog(activity: Activity, message: String, confirmRes: Int, cancelRes: Int) {
        // Cancelable stays at its default, so back or an outside tap also closes the dialog
        // without opening settings.
        AlertDialog.Builder(activity)
            .setMessage(message)
            .setPositiveButton(confirmRes) { dialog, _ ->
                activity.startActivity(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.packageName))
                )
                // The dismiss follows startActivity at once, so the dialog is gone when the user
                // comes back from settings.
                dialog.dismiss()
            }
            .setNegativeButton(cancelRes) { dialog, _ -> dialog.dismiss() }
            .show()
    }
}
