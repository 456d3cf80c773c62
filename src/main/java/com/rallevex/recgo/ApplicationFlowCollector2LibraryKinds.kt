package com.rallevex.recgo

import android.app.Application
import androidx.paging.PagingData
import androidx.paging.filter
import androidx.paging.map
import kotlinx.coroutines.flow.FlowCollector

// Left out of the build: mode 1 of ApplicationFlowCollector2.emit, moved here verbatim. Nothing
// constructs ApplicationFlowCollectorHolder with a mode other than 0, and SeparatorLambda is
// defined nowhere. Stays out of the build (P2 list).
suspend fun ApplicationFlowCollector2LibraryKinds(downstream: FlowCollector<Any?>, application: Application, value: Any?, mode: Int) {
        when (mode) {
            else -> {
                // 先用 FileExistsChecker 过滤，再用 SeparatorLambda 映射
                val filtered = (value as PagingData<Any>).filter(
                    FileExistsChecker(application, null) as suspend (Any) -> Boolean
                )
                val mapped = filtered.map(
                    SeparatorLambda()
                )
                downstream.emit(mapped)
            }
        }
}
