/*
 * Forwards each broadcast action to FloatMenuService as a startService intent carrying the same
 * action. It also has two helpers: one opens PermissionActivity to describe a failed start, the
 * other closes the notification shade on older systems.
 */
package com.rallevex.recgo.record.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import com.rallevex.recgo.record.service.FloatMenuService
import com.rallevex.recgo.ui.activity.PermissionActivity

/**
 * The float-menu service's in-app receiver (LocalBroadcastManager). Each action it gets goes on
 * to the service as a command; failures of a start open the permission screen for their type.
 */
open class ActionReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // A broadcast without an action is dropped. The incoming intent's extras are not copied,
        // so the service sees only the action string.
        val action = intent.action ?: return
        context.startService(Intent(context, FloatMenuService::class.java).setAction(action))
    }

    /**
     * type 0: record permissions missing, 1: storage for a screenshot, 2: no screen-capture
     * consent, 3: not enough space, 4: low memory; mode 0 is a recording, 1 a screenshot. The
     * permission screen handles each type.
     */
    fun notifyFailure(context: Context, type: Int, mode: Int) {
        val intent = Intent(context, PermissionActivity::class.java)
        intent.putExtra("permission", type)
        intent.putExtra("action", mode)
        intent.putExtra("from", "service")
        // Needed because the context here may be a service or receiver rather than an activity,
        // and starting an activity from those requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    companion object {
        /** Closes the notification shade, where the system still allows it (before API 31). */
        @JvmStatic
        fun collapseStatusBar(context: Context) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                @Suppress("DEPRECATION")
                context.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
            }
        }
    }
}
