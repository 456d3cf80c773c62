/*
 * Filters each page of paging data through the view model's file check before passing it
 * downstream.
 */
package com.rallevex.recgo

import android.app.Application
import androidx.paging.PagingData
import androidx.paging.filter
import kotlinx.coroutines.flow.FlowCollector

/**
 * The records list's collector (ApplicationFlowCollector, MultiActionFunction kind 7): each
 * PagingData goes on to [downstream] without the records whose file is gone
 * (CompressViewModel.fileExists).
 */
class ApplicationCollector(
    private val downstream: FlowCollector<Any?>,
    @Suppress("UNUSED_PARAMETER") application: Application,
    private val viewModel: CompressViewModel
) : FlowCollector<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // The outer cast throws at once on a value that is not PagingData; each item is cast to
        // MenuItem2 only when the filter runs on it.
        downstream.emit((value as PagingData<Any>).filter { viewModel.fileExists(it as MenuItem2) })
    }
}
