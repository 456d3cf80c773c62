/*
 * Logs two loaded values, the ad platform and the app-open interval, at debug level and changes
 * nothing.
 */
package com.rallevex.recgo

import android.util.Log

/** The debug build's look at the parameters just loaded (AppEventHandler kind 0 runs it only while debugFlag is TRUE). */
class AdConfigurator {
    fun configure(parameters: AdParameters) {
        Log.d("AdConfigurator", "platform ${parameters.adPlatform}, openAppAdInterval ${parameters.openAppAdInterval}")
    }
}
