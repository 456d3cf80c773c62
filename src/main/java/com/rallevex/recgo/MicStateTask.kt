/*
 * Writes the current mic request count into the record_para preferences. apply updates memory at
 * once and writes to disk in the background, so the block returns without waiting for the write.
 */
package com.rallevex.recgo

import kotlin.Unit
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Saves how often a recording has asked for the microphone ("record_para" mic_request_count). */
class MicStateTask(@JvmField val settings: RecorderState, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        settings.context.getSharedPreferences("record_para", 0).edit()
            .putInt("mic_request_count", settings.micRequestCount)
            .apply()
    }
}
