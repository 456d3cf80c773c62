package com.rallevex.recgo

import kotlin.Unit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

suspend fun MyRecordFragment.observeAd() {
    // collectLatest cancels an unfinished submitData when newer PagingData arrives.
    viewModel.pagingFlow.value.collectLatest { collectPagingData(it) }
}

/** MyRecordFragment's launched block that feeds the records' pages to its list. */
class ObserveAdCoroutine(private val owner: MyRecordFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = owner.observeAd()
}
