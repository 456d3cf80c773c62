/*
 * Coroutine body that writes count as preview_close_count into the record_para preferences, mode 0
 * (MODE_PRIVATE). apply() updates memory at once and writes to disk in the background, so invoke
 * never waits for storage.
 */
package com.rallevex.recgo

import kotlin.Unit
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Saves how often the preview window of a finished recording was closed ("record_para" preview_close_count). */
class PreviewCloseUpdate(@JvmField val settings: RecorderState, @JvmField val count: Int, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        settings.context.getSharedPreferences("record_para", 0).edit()
            .putInt("preview_close_count", count)
            .apply()
    }
}
