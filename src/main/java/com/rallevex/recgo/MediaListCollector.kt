package com.rallevex.recgo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * 收集媒体适配器的加载状态流
 */
suspend fun CoroutineScope.collectMediaList(viewModel: SelectionViewModel) {
    // Throws if the list adapter is not a PagedMediaAdapter.
    val adapter = viewModel.recyclerView.adapter as PagedMediaAdapter
    val selectionFlow = adapter.loadStateFlow
    // collectLatest cancels the previous handling when a newer load state is emitted.
    selectionFlow.collectLatest { loadStatesCollector(it as androidx.paging.CombinedLoadStates, viewModel) }
}
