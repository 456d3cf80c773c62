/*
 * Runs the base permission-request screen under the app's stored language, wrapping the base
 * context with LocaleHelper when that language is set, and forwards each touch event to
 * DetectTouchUtils before normal dispatch.
 */
package com.rallevex.recgo.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import com.rallevex.recgo.App
import com.rallevex.recgo.LocaleHelper
import com.rallevex.recgo.PermissionRequestActivity

class PermissionActivity : PermissionRequestActivity() {
    override fun attachBaseContext(base: Context) {
        val language = (base.applicationContext as App).appContext.language
        // An empty stored language leaves the system context unwrapped.
        val wrapped = if (language.isNotEmpty()) LocaleHelper.applyLocale(base, language, false)
        else base
        super.attachBaseContext(wrapped)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        intent.getStringExtra("from")
        super.onCreate(savedInstanceState)
    }

    override fun onNewIntent(intent: Intent) {
        intent.getStringExtra("from")
        super.onNewIntent(intent)
        // setIntent makes later getIntent calls return this newest intent instead of the launching
        // one.
        setIntent(intent)
    }

    override fun onRestart() {
        super.onRestart()
    }

    override fun dispatchTouchEvent(me: MotionEvent): Boolean {
        DetectTouchUtils.activityOnTouch("com.airbnb.lottie", me)
        return super.dispatchTouchEvent(me)
    }
}
