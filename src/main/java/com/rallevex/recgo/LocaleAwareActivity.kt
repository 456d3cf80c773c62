/*
 * Base activity that applies the user's saved language to its context and can bind a floating-menu
 * service. attachBaseContext wraps the base context with the saved locale. onCreate binds the
 * service named by getServiceClass and records the language in use. onResume rebuilds the activity
 * when the saved language has changed, and otherwise re-applies the language to the application
 * context if that context's locale has drifted. recreate and attachBaseContext pass the language
 * across a rebuild through the shared pendingLanguage field.
 */
package com.rallevex.recgo

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import com.rallevex.recgo.record.service.BaseFloatMenuService

abstract class LocaleAwareActivity : BaseActivity3() {
    @JvmField
    var floatMenuService: BaseFloatMenuService? = null
    @JvmField
    val serviceConnection = ServiceConnectionDispatcher(1, this)
    @JvmField
    var currentLanguage = ""

    public final override fun attachBaseContext(base: Context) {
        var context = base
        // The locale is applied when a language is saved, or when a recreate is pending even if
        // the saved language is empty. In both cases it applies the saved language, not
        // pendingLanguage.
        if (getSavedLanguage(context).length != 0 || pendingLanguage.length != 0) {
            LocaleHelper(context)
            context = LocaleHelper.applyLocale(context, getSavedLanguage(context), false)
        }
        super.attachBaseContext(context)
        // Cleared after each attach, so only the first attach after recreate sees the pending
        // value.
        pendingLanguage = ""
    }

    public override fun onCreate(bundle: Bundle?) {
        // bindFloatService runs super.onCreate before binding, so the superclass is set up before
        // the service connection starts.
        bindFloatService(bundle)
        currentLanguage = getSavedLanguage(this)
    }

    open fun getServiceClass(): Class<*>? {
        return null
    }

    fun getSavedLanguage(context: Context): String {
        return (context.applicationContext as App).appContext.language
    }

    fun bindFloatService(bundle: Bundle?) {
        super.onCreate(bundle)
        val serviceClass = getServiceClass()
        if (serviceClass != null) {
            // Flag 1 is Context.BIND_AUTO_CREATE. Nothing is bound when getServiceClass returns
            // null, which is the default.
            bindService(Intent(this, serviceClass), serviceConnection, 1)
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
        // Unbinding depends on floatMenuService being set, not on whether bindService was called.
        if (floatMenuService != null) {
            unbindService(serviceConnection)
            floatMenuService = null
        }
    }

    public override fun onResume() {
        super.onResume()
        if (currentLanguage != getSavedLanguage(this)) {
            // The return skips the locale check below, because the activity is about to be rebuilt
            // with the new language anyway.
            recreate()
            return
        }
        // Re-apply the chosen language to the application context
        runCatching {
            val configuration = applicationContext.resources.configuration
            val locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) configuration.locales.get(0) else configuration.locale
            if (locale.language != currentLanguage) {
                LocaleHelper(this)
                val appContext = applicationContext
                LocaleHelper.applyLocale(appContext, currentLanguage, false)
            }
        }
    }

    final override fun recreate() {
        pendingLanguage = currentLanguage
        super.recreate()
    }

    override fun dispatchTouchEvent(motionEvent: MotionEvent?): Boolean {
        DetectTouchUtils.activityOnTouch("com.airbnb.lottie", motionEvent)
        return super.dispatchTouchEvent(motionEvent)
    }

    companion object {
        @JvmField
        var pendingLanguage = ""
    }
}
