/*
 * Writes one boolean under "show_parameter" in "record_para" with apply(), so the coroutine does
 * not wait for the disk. A holder.context that is not a Context makes the cast throw.
 */
package com.rallevex.recgo

import kotlin.Unit
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Saves RecordParamsHolder.showParameter ("record_para" preference "show_parameter"); the LiveData is already set. */
class SaveShowParameterTask(
    @JvmField val holder: RecordParamsHolder,
    @JvmField val value: Boolean,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (holder.context as android.content.Context).getSharedPreferences("record_para", 0).edit()
            .putBoolean("show_parameter", value)
            .apply()
    }
}
