package com.rallevex.uc

import android.content.Context

/**
 * Native bindings backed by the "rallevex-uc" library.
 */
object RallevexUC {
    /**
     * Loading happens on first use of the object, before any external call can run.
     */
    init {
        System.loadLibrary("rallevex-uc")
    }

    /**
     * Both functions are implemented in the native library loaded above.
     */
    external fun init(context: Context, enabled: Boolean): Boolean

    external fun makeSystemTrimMemory(
        trim_level: Int,
        grow_average_sz_mean: Int
    ): Int
}
