/*
 * Wraps a downstream FlowCollector2 and changes how values reach it, with the constructor choosing
 * the mode. Kind 0 holds back values until a predicate first fails, kind 1 reshapes PagingData,
 * and kind 2 emits inside a given coroutine context. The three untyped fields are read back in
 * emit with casts that match the constructor used, so each field means something different for
 * each kind.
 */
package com.rallevex.recgo

import kotlin.Unit
import android.app.Application
import androidx.paging.PagingData
import androidx.paging.À
import androidx.paging.Á
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.coroutines.CoroutineContext

/**
 * 按 kind 处理发射的值：
 * 0 - 条件首次不成立后转发之后的所有值；1 - 转换分页数据后转发；2 - 在指定上下文中转发
 */
class PagingMapper : FlowCollector2<Any?> {
    val kind: Int
    val target: Any?
    val state: Any?
    val transform: Any?

    constructor(target: FlowCollector2<Any?>, state: Application, transform: CompressViewModel) {
        this.kind = 1
        this.target = target
        this.state = state
        this.transform = transform
    }

    constructor(state: HeartState, target: FlowCollector2<Any?>, transform: suspend (Any?) -> Boolean) {
        this.kind = 0
        this.state = state
        this.target = target
        this.transform = transform
    }

    constructor(target: FlowCollector2<Any?>, state: CoroutineContext) {
        this.kind = 2
        this.state = state
        // Here target holds the thread context elements of the context, not the downstream
        // collector; the emitRef lambda captures that collector and calls it.
        this.target = RuntimeHelpers.threadContextElements(state)
        val emitRef: suspend (Any?) -> Unit = { target.emit(it) }
        this.transform = emitRef
    }

    override suspend fun emit(value: Any?) {
        when (kind) {
            2 -> {
                @Suppress("UNCHECKED_CAST")
                AppContainer.withContextUndispatched(
                    state as CoroutineContext,
                    value,
                    target,
                    transform as suspend (Any?) -> Unit
                )
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val pagingData = value as PagingData<Any>
                // A new formatter is made for each emitted page, using the device's default
                // locale.
                val sdf = SimpleDateFormat("yyyy.MM.dd · HH:mm", Locale.getDefault())
                val filteredData = pagingData.À(
                    PathExistenceChecker(state as Application, null)
                )
                val result = filteredData.Á(
                    CacheEntryFormatter(transform as CompressViewModel, sdf, null)
                )
                @Suppress("UNCHECKED_CAST")
                (target as FlowCollector2<Any?>).emit(result)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val predicate = transform as suspend (Any?) -> Boolean
                val found = state as HeartState
                // Once the HeartState flag is set, every later value is forwarded without calling
                // the predicate. With predicate results true, true, false, the first two values
                // are dropped, and the third sets the flag and is forwarded.
                if (found.value) {
                    @Suppress("UNCHECKED_CAST")
                    (target as FlowCollector2<Any?>).emit(value)
                } else if (!predicate(value)) {
                    found.value = true
                    @Suppress("UNCHECKED_CAST")
                    (target as FlowCollector2<Any?>).emit(value)
                }
            }
        }
    }
}
