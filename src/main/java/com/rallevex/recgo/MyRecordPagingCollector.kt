package com.rallevex.recgo

import androidx.paging.PagingData

suspend fun MyRecordFragment.collectPagingData(it: PagingData<MenuItem2>) {
    val adapter = binding.recyclerView.adapter as MyRecordAdapter
    adapter.submitData(it)
    val ks = appState
    // finished (set when a recording is saved) is a one-shot flag, cleared before the delayed follow-up is posted.
    if (ks.finished) {
        ks.finished = false
        if (!isDetached) {
            binding.recyclerView.postDelayed(TaskRunnable2(16, this), 500L)
        }
    }
}
