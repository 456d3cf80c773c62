package com.rallevex.recgo

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * Asks for [permissions] through a [PermissionRequestFragment] of [fragment]; [configure] gets the
 * request's [PermissionCallbacks] first and sets the ones it wants (granted, rationale, denied for
 * good, finished).
 */
fun requestPermissions(fragment: Fragment, configure: ValueCallback3, vararg permissions: String) {
    launchPermissionRequest(fragment.childFragmentManager, configure, permissions)
}

fun requestPermissions(activity: FragmentActivity, configure: ValueCallback3, vararg permissions: String) {
    launchPermissionRequest(activity.supportFragmentManager, configure, permissions)
}

private const val PERMISSION_REQUEST_TAG = "permission_request"

private fun launchPermissionRequest(manager: FragmentManager, configure: ValueCallback3, permissions: Array<out String>) {
    val callbacks = PermissionCallbacks()
    configure.invoke(callbacks)
    // One headless request fragment per host, reused by later requests.
    val request = manager.findFragmentByTag(PERMISSION_REQUEST_TAG) as? PermissionRequestFragment
        ?: PermissionRequestFragment().also {
            manager.beginTransaction().add(it, PERMISSION_REQUEST_TAG).commitNow()
        }
    request.callbacks = callbacks
    request.permissionLauncher.launch(arrayOf(*permissions))
}
