/*
 * Keeps only the application context, so holding it statically does not keep an Activity alive.
 * show returns silently until init has run.
 */
package com.rallevex.recgo

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

/**
 * Short toasts from anywhere, shown with the application context that [init] was given at start.
 * Before [init] nothing is shown.
 */
object ToastHelper {

    private var appContext: Context? = null

    @JvmStatic
    fun init(context: Context) {
        appContext = context.applicationContext
    }

    @JvmStatic
    fun show(@StringRes resId: Int) {
        val context = appContext ?: return
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()
    }
}
