/*
 * Holds the resumed activity weakly, so it never keeps a finished activity alive. The getter
 * returns null once that activity is collected.
 */
package com.rallevex.recgo

import android.app.Activity
import java.lang.ref.WeakReference

/** The activity now in the resumed state (AppLifecycleCallbacks reports resume and pause), if any. */
object CurrentActivityHelper {
    private var resumed: WeakReference<Activity>? = null

    @JvmStatic
    fun onResumed(activity: Activity) {
        resumed = WeakReference(activity)
    }

    @JvmStatic
    fun onPaused(activity: Activity) {
        // Clears only when the pausing activity is the one held, so a pause from another activity
        // leaves the current one in place.
        if (resumed?.get() === activity) resumed = null
    }

    @JvmStatic
    fun getResumedActivity(): Activity? = resumed?.get()
}
