/*
 * Returns the very object it is given; only the static type that callers see narrows to LiveData.
 */
package com.rallevex.recgo

import androidx.lifecycle.LiveData

/** View models keep a MutableLiveData to themselves and hand observers its read-only type. */
object LiveDataUtils {
    @JvmStatic
    fun <T> asLiveData(source: LiveData<T>): LiveData<T> = source
}
