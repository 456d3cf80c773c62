/*
 * Runs ProgressUpdateBlock on Dispatchers.Main.immediate, which skips redispatching when the
 * caller is already on the main thread, and suspends until the block completes.
 */
package com.rallevex.recgo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun collectProgress(
    estimatedProcessTime: Float,
    case: Boolean,
    monitor: StickerFileManager,
    pidFromInput: Pair<*, *>,
    ffmpegSession: Function2<*, *, *>,
    pidProvider: ItemState
) {
    // 在主线程中处理进度更新
    withContext(
        Dispatchers.Main.immediate,
        ProgressUpdateBlock(case, estimatedProcessTime, monitor, pidFromInput, ffmpegSession, pidProvider)
    )
}
