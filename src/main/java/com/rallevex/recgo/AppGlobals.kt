/*
 * Holds the Application in one static slot; context() throws NullPointerException through !! until
 * application has been assigned.
 */
package com.rallevex.recgo

import android.app.Application
import android.content.Context

/**
 * The application that the ad layer was set up with, for code that has no context of its own.
 */
object AppGlobals {
    @JvmField
    var application: Application? = null

    @JvmStatic
    fun context(): Context = application!!.applicationContext
}
