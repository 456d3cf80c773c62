/*
 * Reads and writes one private SharedPreferences file; each setter uses apply(), which writes the
 * change in the background.
 */
package com.rallevex.recgo

import android.content.Context

/**
 * The notification reminders' settings ("accan" preferences): whether reminders are on, and which
 * reminder kinds ("create", "edit", "export") the user has already acted on.
 */
object AccanPrefs {
    private const val NAME = "accan"
    private const val KEY_ENABLED = "nc_reminder_enabled"
    private const val KEY_PENDING = "nc_pending_tasks"

    private fun prefs(context: Context) = context.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    /** Marks the reminder of [kind] as done, so it is not shown again. */
    @JvmStatic
    fun notificationReminder(context: Context, kind: String) {
        // The key includes the kind, so "edit" is stored under nc_reminder_done_edit; any kind
        // string is accepted, including kinds not listed.
        prefs(context).edit().putBoolean("nc_reminder_done_$kind", true).apply()
    }

    @JvmStatic
    fun isReminderDone(context: Context, kind: String): Boolean =
        prefs(context).getBoolean("nc_reminder_done_$kind", false)

    @JvmStatic
    fun isReminderEnabled(context: Context): Boolean = prefs(context).getBoolean(KEY_ENABLED, true)

    @JvmStatic
    fun setReminderEnabled(context: Context, enabled: Boolean) {
        prefs(context).edit().putBoolean(KEY_ENABLED, enabled).apply()
    }

    @JvmStatic
    fun clearPendingTasks(context: Context) {
        // Removes the pending-tasks key; nothing in this object writes that key.
        prefs(context).edit().remove(KEY_PENDING).apply()
    }
}
