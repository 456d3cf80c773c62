/*
 * Flips the stored reminder setting. Pending tasks are cleared only when the flip turns the
 * reminders off.
 */
package com.rallevex.recgo

import kotlin.Unit
import android.content.Context
import androidx.fragment.app.Fragment

/** The notification-center reminders of the studio: switching them on and off. */
object NotificationReceiver {

    /**
     * Switches the reminders on or off. [connectServer] would open a reminder page (destination
     * path, title, fragment) in a full-screen dialog; no such page is served, so nothing opens.
     */
    @JvmStatic
    fun toggleNCReminderState(context: Context, connectServer: (String, Int, Fragment) -> Unit) {
        val enabled = !AccanPrefs.isReminderEnabled(context)
        AccanPrefs.setReminderEnabled(context, enabled)
        // For example, a stored true becomes false and the pending tasks are cleared; a stored
        // false becomes true and the tasks are left as they are.
        if (!enabled) AccanPrefs.clearPendingTasks(context)
    }
}
