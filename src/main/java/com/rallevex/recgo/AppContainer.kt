/*
 * Reaches App by casting the application or the application context, so an application that is not
 * App throws ClassCastException. The fragment forms go through requireContext or requireActivity,
 * which throw while the fragment is not attached.
 */
package com.rallevex.recgo

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment

/** The App of any context, activity or fragment. */
object AppContainer {
    @JvmStatic
    fun from(context: Context): App = context.applicationContext as App

    @JvmStatic
    fun from(fragment: Fragment): App = from(fragment.requireContext())

    @JvmStatic
    fun getAppFromActivity(activity: Activity): App = activity.application as App

    @JvmStatic
    fun getAppFromFragment(fragment: Fragment): App = getAppFromActivity(fragment.requireActivity())
}
