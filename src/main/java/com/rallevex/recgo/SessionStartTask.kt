/*
 * Asks the session listener's secondary callback for a record id for the output path. If the
 * callback returns an id, it is stored in recordIds under the absolute path of the file's parent
 * folder. With no path, no callback or a null result, recordIds is left unchanged.
 */
package com.rallevex.recgo

import kotlin.Unit
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * At the start of a recording, has the service make the record of the output file (the
 * listener's secondary callback returns its id), kept by the file's folder for when the file is saved.
 */
class SessionStartTask(
    @JvmField val session: ScreenRecorder,
    @JvmField val output: OutputInfo,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val path = output.path ?: return
        val id = session.listener.secondary?.invoke(path) as Int?
        if (id != null) {
            // The key is the folder, not the file, so two recordings started in the same folder
            // share one entry and the later id replaces the earlier one.
            session.recordIds[java.io.File(path).parentFile.absolutePath] = id
        }
    }
}
