/*
 * Suspend loop that ticks a shared CounterRef until it reaches 100, then signals and dismisses the
 * dialog on the main dispatcher. Cancellation is checked at each delay, so a cancelled sheet stops
 * counting at the next tick.
 */
package com.rallevex.recgo

import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * The import sheet's wait before the editor opens: [progress] counts from 0 to 100 in 10 ms steps.
 * Then the sheet hands false (not cancelled) to its dismissCallback, which starts the editor, and
 * closes. A cancel click (ClickActionListener 22) hands true and closes it first; the sheet's
 * lifecycle scope then cancels this block.
 */
class ImportExportDialogTask(
    private val progress: CounterRef,
    private val dialog: ImportExportDialog,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Counting starts from the counter's current value. A counter at 30 takes 70 steps, about
        // 0.7 s, and one at 100 or more goes straight to the dismiss.
        while (progress.value < 100) {
            delay(10)
            progress.value++
        }
        // The callback runs before dismiss, so it sees the sheet still showing.
        withContext(Dispatchers.Main) {
            dialog.dismissCallback?.invoke(false)
            dialog.dismiss()
        }
    }
}
