/*
 * Suspends until the given flow completes, discarding every emitted value.
 */
package com.rallevex.recgo

import kotlinx.coroutines.flow.collect

suspend fun loadRecords(it: CatchingFlow) {
    it.collect()
}
