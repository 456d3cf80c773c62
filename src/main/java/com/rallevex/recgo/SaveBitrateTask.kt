/*
 * Runs as a coroutine block that writes one int and returns at once, because apply() only queues
 * the disk write. holder.context must be a Context, or the cast throws.
 */
package com.rallevex.recgo

import kotlin.Unit
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Saves RecordParamsHolder.bitrate ("record_para" preference "bitrate"); the LiveData is already set. */
class SaveBitrateTask(
    @JvmField val holder: RecordParamsHolder,
    @JvmField val value: Int,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (holder.context as android.content.Context).getSharedPreferences("record_para", 0).edit()
            .putInt("bitrate", value)
            .apply()
    }
}
