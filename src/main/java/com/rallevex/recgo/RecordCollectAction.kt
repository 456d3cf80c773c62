/*
 * Runs for each load-state update of the paging adapter and switches between the empty view and
 * the list. Once it picks either one, it always hides the progress bar. The row count comes from
 * the adapter at that moment, not from the state.
 */
package com.rallevex.recgo

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import kotlin.Unit
import kotlin.coroutines.Continuation

/**
 * MyRecordFragment's collector of the list's load states (ObserveStateCoroutine), the record twin of
 * LoadStateVisibilityCollector: the empty view shows once everything is loaded and no row exists,
 * the list once a row exists.
 */
class RecordCollectAction(private val owner: MyRecordFragment, @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?) :
    suspend (CombinedLoadStates) -> Unit {
    override suspend fun invoke(state: CombinedLoadStates) {
        val binding = owner.binding
        // The adapter must already be set on the list, or the !! throws.
        val count = binding.recyclerView.adapter!!.itemCount
        val append = state.append
        if (append is LoadState.NotLoading && append.endOfPaginationReached && state.refresh is LoadState.NotLoading && count == 0) {
            binding.flowEmpty.visibility = android.view.View.VISIBLE
            binding.recyclerView.visibility = android.view.View.GONE
            binding.progressBar.visibility = android.view.View.GONE
            return
        }
        if (count > 0) {
            binding.flowEmpty.visibility = android.view.View.GONE
            binding.recyclerView.visibility = android.view.View.VISIBLE
            binding.progressBar.visibility = android.view.View.GONE
        }
    }
}
