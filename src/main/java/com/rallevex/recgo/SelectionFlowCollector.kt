/*
 * Receives each value of a page's item flow and hands it to the grid's paging adapter through
 * submitData, tied to the page view's lifecycle.
 */
package com.rallevex.recgo

import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import kotlinx.coroutines.flow.FlowCollector

/**
 * Hands each PagingData of a media page's items to the page grid's adapter, bound to the page
 * view's lifecycle. Without a paging adapter on the grid the value is dropped.
 */
class SelectionFlowCollector(private val owner: SelectionViewModel) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // Returns early when the grid has no adapter or one that is not a PagingDataAdapter.
        // Values that are not PagingData are dropped as well.
        val adapter = owner.recyclerView.adapter as? PagingDataAdapter<Any, *> ?: return
        if (value is PagingData<*>) {
            adapter.submitData(owner.viewLifecycleOwner.lifecycle, value as PagingData<Any>)
        }
    }
}
