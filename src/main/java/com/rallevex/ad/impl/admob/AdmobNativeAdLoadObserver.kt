/*
 * Lifecycle observer whose create, start, resume, stop and destroy callbacks are empty; onPause
 * resolves the owner's activity through ActivityLookup.
 */
package com.rallevex.ad.impl.admob

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.rallevex.recgo.ActivityLookup

internal class AdmobNativeAdLoadObserver : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) = Unit

    override fun onStart(owner: LifecycleOwner) = Unit

    override fun onResume(owner: LifecycleOwner) = Unit

    /**
     * Only looks up the owner's activity on pause.
     */
    override fun onPause(owner: LifecycleOwner) {
        // When findActivity returns null, the let block is skipped and pause does nothing.
        ActivityLookup.findActivity(owner)?.let {
            it.applicationContext
        }
    }

    override fun onStop(owner: LifecycleOwner) = Unit
    /**
     * Does nothing on destroy.
     */
    override fun onDestroy(owner: LifecycleOwner) {
    }
}
