package com.rallevex.recgo

import androidx.paging.PagingData

suspend fun MyRecordFragment.collectPagingData(it: PagingData<MenuItem2>) {
    val adapter = binding.recyclerView.adapter as MyRecordAdapter
    adapter.submitData(it)
    val ks = recordContext
    // needsRefresh is a one-shot flag, cleared before the delayed follow-up is posted.
    if (ks.needsRefresh) {
        ks.needsRefresh = false
        if (!isDetached) {
            binding.recyclerView.postDelayed(DispatchRunnable(16, this), 500L)
        }
    }
}
