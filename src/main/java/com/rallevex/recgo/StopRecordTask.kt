/*
 * Calls stopWithError(null, false) on the recorder of the service's projection session. When there
 * is no session or no recorder, nothing happens.
 */
package com.rallevex.recgo

import kotlin.Unit
import com.rallevex.recgo.record.service.BaseFloatMenuService
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Stops the service's current recording: the encoders drain, the muxer finishes the file and the
 * session's stop listener takes over.
 */
class StopRecordTask(@JvmField val service: BaseFloatMenuService, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        service.projectionSession?.getRecorder()?.stopWithError(null, false)
    }
}
