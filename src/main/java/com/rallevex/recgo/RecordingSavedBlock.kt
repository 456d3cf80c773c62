/*
 * Runs the listener callback that closes a recording, choosing between success and failure from
 * two flags.
 */
package com.rallevex.recgo

import kotlin.Unit
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

/**
 * The end of a recording, on the main thread (saveRecording): a file saved into the album goes to
 * the listener's primary callback (with the error the recording ended on, if any), anything else
 * to its quaternary (failure) callback.
 */
class RecordingSavedBlock(
    @JvmField val copyToAlbum: Boolean,
    @JvmField val holder: ScreenRecorder,
    @JvmField val error: Throwable?,
    @JvmField val saved: Ref.BooleanRef,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val listener = holder.listener
        // saved is a shared Ref that is read only now, so whatever the save step wrote before this
        // block runs decides the branch. A null callback means nothing is reported.
        if (copyToAlbum && saved.element) {
            listener.primary?.invoke(error, null, holder)
        } else {
            listener.quaternary?.invoke(holder, error)
        }
    }
}
