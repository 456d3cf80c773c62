/*
 * The two public entry points differ only in the fragment manager they use: a fragment's child
 * manager or an activity's support manager. launch builds fresh callbacks, lets configure fill
 * them, finds or adds the tagged request fragment, attaches the callbacks and starts its launcher
 * with the permissions.
 */
package com.rallevex.recgo

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * Runtime permission requests through a [PermissionRequestFragment]: `configure` gets the request's
 * [PermissionCallbacks] first and sets the ones it wants (granted, rationale, denied for good,
 * finished).
 */
object PermissionRequests {
    private const val TAG = "permission_request"

    @JvmStatic
    fun requestPermissions(fragment: Fragment, configure: ValueCallback3, vararg permissions: String) {
        launch(fragment.childFragmentManager, configure, permissions)
    }

    @JvmStatic
    fun requestPermissions(activity: FragmentActivity, configure: ValueCallback3, vararg permissions: String) {
        launch(activity.supportFragmentManager, configure, permissions)
    }

    private fun launch(manager: FragmentManager, configure: ValueCallback3, permissions: Array<out String>) {
        val callbacks = PermissionCallbacks()
        // configure runs synchronously before anything is launched, so its settings are in place
        // when the answer comes.
        configure.invoke(callbacks)
        // One headless request fragment per host, reused by later requests.
        val request = manager.findFragmentByTag(TAG) as? PermissionRequestFragment
            ?: PermissionRequestFragment().also {
                // commitNow adds the fragment at once, so a second request made right after finds
                // it by tag instead of adding another.
                manager.beginTransaction().add(it, TAG).commitNow()
            }
        // Each request replaces the fragment's callbacks, so an earlier request still waiting for
        // its answer reports to the newer callbacks.
        request.callbacks = callbacks
        // The vararg is copied into a new array for the launcher.
        request.permissionLauncher.launch(arrayOf(*permissions))
    }
}
