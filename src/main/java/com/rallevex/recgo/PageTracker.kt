/*
 * Each call sends one screen_view analytics event, carrying the given name as screen_name.
 */
package com.rallevex.recgo

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/** Logs a screen the user opens as Firebase's screen_view event ([App.getTracker]). */
object PageTracker {
    @JvmStatic
    fun trackScreen(name: String) {
        val params = Bundle()
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, name)
        // Analytics.logEvent takes the bundle first and the event name second.
        Analytics.logEvent(params, FirebaseAnalytics.Event.SCREEN_VIEW)
    }
}
