package com.rallevex.recgo

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * Asks for runtime permissions from an activity or a fragment through a headless fragment, and
 * reports to the listener: allGranted when every permission is held, otherwise getDenied with the
 * ones refused. Permissions already held are not asked for again.
 */
class PermissionBuilder private constructor(
    private val host: FragmentActivity?,
    private val fragment: Fragment?,
    private val listener: PermissionListener,
) {
    constructor(activity: BaseActivity3, listener: PermissionListener) : this(activity as FragmentActivity, null, listener)

    constructor(activity: FragmentActivity, listener: PermissionListener) : this(activity, null, listener)

    constructor(fragment: Fragment, listener: PermissionListener) : this(null, fragment, listener)

    fun requestMultiPermissions(permissions: Array<String>) {
        val context = host ?: fragment!!.requireContext()
        val missing = permissions.filter {
            it.isNotEmpty() && ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            listener.allGranted()
            return
        }
        val manager: FragmentManager = host?.supportFragmentManager ?: fragment!!.childFragmentManager
        val request = RequestFragment()
        request.listener = listener
        request.arguments = Bundle().apply { putStringArray(KEY_PERMISSIONS, missing.toTypedArray()) }
        manager.beginTransaction().add(request, TAG).commitNowAllowingStateLoss()
    }

    /** Makes the system request and removes itself once the answer is in. */
    class RequestFragment : Fragment() {
        var listener: PermissionListener? = null

        @Deprecated("Deprecated in Java")
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            if (savedInstanceState != null) {
                // Recreated, it has lost its listener: it asks nothing and goes; the host asks again.
                parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
                return
            }
            val permissions = arguments?.getStringArray(KEY_PERMISSIONS) ?: emptyArray()
            @Suppress("DEPRECATION")
            requestPermissions(permissions, REQUEST_CODE)
        }

        @Deprecated("Deprecated in Java")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            if (requestCode != REQUEST_CODE) return
            val denied = permissions.filterIndexed { index, _ ->
                grantResults.getOrNull(index) != PackageManager.PERMISSION_GRANTED
            }
            val target = listener
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            if (denied.isEmpty()) target?.allGranted() else target?.getDenied(denied)
        }
    }

    companion object {
        private const val TAG = "recgo_permission_request"
        private const val KEY_PERMISSIONS = "permissions"
        private const val REQUEST_CODE = 0x5e2
    }
}
