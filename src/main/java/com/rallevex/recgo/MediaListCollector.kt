package com.rallevex.recgo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * 收集媒体适配器的选择流
 */
suspend fun CoroutineScope.collectMediaList(viewModel: SelectionViewModel) {
    // Throws if the list adapter is not a MediaAdapter.
    val adapter = viewModel.recyclerView.adapter as MediaAdapter
    val selectionFlow = adapter.selectionFlow
    // collectLatest cancels the previous handling when a newer selection is emitted.
    selectionFlow.collectLatest(LoadStatesCollector(viewModel))
}
