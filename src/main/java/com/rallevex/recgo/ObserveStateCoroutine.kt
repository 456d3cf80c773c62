/*
 * Collects the load states of the record list's MyRecordAdapter with collectLatest, so work for an
 * older state is cancelled when a newer state arrives.
 */
package com.rallevex.recgo

import kotlin.Unit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class ObserveStateCoroutine(private val owner: MyRecordFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        (owner.binding.recyclerView.adapter as MyRecordAdapter).loadStateFlow
            .collectLatest(RecordCollectAction(owner, null))
    }
}
