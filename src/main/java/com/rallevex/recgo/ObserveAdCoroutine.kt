package com.rallevex.recgo

import kotlinx.coroutines.flow.collectLatest

suspend fun MyRecordFragment.observeAd() {
    // collectLatest cancels an unfinished submitData when newer PagingData arrives.
    viewModel.pagingFlow.value.collectLatest { collectPagingData(it) }
}
