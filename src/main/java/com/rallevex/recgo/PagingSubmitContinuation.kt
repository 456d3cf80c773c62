package com.rallevex.recgo

import androidx.paging.PagingData

/**
 * Suspends while the adapter collects data; a different adapter type makes the cast throw.
 */
suspend fun EditorHost.submitPagingData(data: PagingData<Any>) {
    (binding.recyclerView.adapter as MyProjectAdapter).submitData(data)
}
