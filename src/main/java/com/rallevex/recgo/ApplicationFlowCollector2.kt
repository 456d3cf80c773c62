/*
 * Adapts a flow of paging data for a downstream collector. Each emitted value is cast to
 * PagingData, filtered, mapped, and then forwarded. Filter and map apply lazily as pages load, so
 * the per-item checks run later, not during emit. Mode 0 pairs the ad-ready check with the preview
 * mapper, and any other mode pairs the file-existence check with SeparatorLambda. A value that is
 * not PagingData throws ClassCastException.
 */
package com.rallevex.recgo

import android.app.Application
import androidx.paging.PagingData
import androidx.paging.filter
import androidx.paging.map
import kotlinx.coroutines.flow.FlowCollector
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 将收到的 PagingData 先过滤再映射后交给下游 collector，mode 决定使用哪组过滤/映射函数。
 */
class ApplicationFlowCollector2(
    private val downstream: FlowCollector<Any?>,
    private val application: Application,
    private val mode: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                // 先用 AdReadyCheck 过滤，再用 PreviewItemMapper 映射
                val dateFormat = SimpleDateFormat("yyyy.MM.dd · HH:mm", Locale.getDefault())
                val filtered = (value as PagingData<Any>).filter(
                    AdReadyCheck(application, null) as suspend (Any) -> Boolean
                )
                val mapped = filtered.map(
                    PreviewItemMapper(dateFormat, null) as suspend (Any) -> Any
                )
                downstream.emit(mapped)
            }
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
}
