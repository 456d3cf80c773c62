/*
 * Renames a record. It runs the repository's rename with the record id and the new name on the IO
 * dispatcher, then passes the result to onDone on the main dispatcher.
 */
package com.rallevex.recgo

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The rename dialog's new [name] for [record] (RecordActionHandler 2), the record list's twin of
 * ProjectAction: stored in the record table, then [onDone] (AdapterCallback 9) hears on the main
 * thread whether the row took it. [continuation] is the decompiled call's trailing null.
 */
class ShareRecordTask(
    private val viewModel: CompressViewModel,
    private val name: String,
    private val record: MenuItem2,
    private val onDone: ValueCallback3,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> kotlin.Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The write stays off the main thread, and onDone runs only after rename returns. If
        // rename throws, onDone is never called and the exception goes to the launching scope.
        val renamed = withContext(Dispatchers.IO) { viewModel.repository.rename(record.id, name) }
        withContext(Dispatchers.Main) { onDone.invoke(renamed) }
    }
}
