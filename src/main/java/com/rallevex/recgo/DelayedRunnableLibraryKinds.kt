/*
 * Dispatches a DelayedRunnable by its kind. Kind 8 treats target as an ExportHolder, clears its
 * updater slot and completes it. Kind 9 treats target as an ExportWorker and cancels it.
 */
package com.rallevex.recgo

/**
 * Uncalled library-internal kinds moved out of DelayedRunnable: kinds 8 and 9 (and the
 * (ExportHolder, ExportHolderWaiter) constructor that builds kind 8), kotlinx.coroutines internals
 * (a mutex owner's unlock on cancellation, a job's cancel). No project code builds them.
 * Left out of the build (P11-platform-library-copies).
 */
/**
 * Always kind 8; the waiter argument is not kept.
 */
fun DelayedRunnable(l: ExportHolder, f: ExportHolderWaiter): DelayedRunnable = DelayedRunnable(8, l)

/**
 * Both kinds need p1 to be a Throwable and p2 to be Unit, or the casts throw before any effect.
 * Any other kind does nothing, and every kind returns Unit.
 */
fun DelayedRunnable.libraryKind(p1: Any?, p2: Any?, p3: Any?): Any? {
    when (kind) {
            8 -> {
                val holder = target as ExportHolder
                val t = p1 as Throwable
                val t2 = p2 as Unit
                // Clears the updater slot, then completes with null; the throwable is not passed
                // on.
                ExportHolder.updater.set(holder, null)
                holder.complete(null)
            }
            9 -> {
                val worker = target as ExportWorker
                val t = p1 as Throwable
                val t2 = p2 as Unit
                // Cancels the worker for any throwable.
                worker.cancel()
            }
    }
    return Unit
}
