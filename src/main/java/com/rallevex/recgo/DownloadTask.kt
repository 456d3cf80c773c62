/*
 * Builds a file source from the local file and a remote key, then collects its progress flow. Each
 * value is handed to StickerDownloadCoroutine on Dispatchers.Main through withContextSafe. On
 * failure, the flow's error handler calls resetPlaybackDownload with the same file, manager,
 * target, item and emit.
 */
package com.rallevex.recgo

import com.rallevex.player.ui.panel.sticker.StickerType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import java.io.File

/**
 * StickerFileManager.download's job: fetches one sticker file ("sticker/<type>/<file name>", the
 * compressed or the standard one as [target] names it) to its local path. Each progress value
 * reaches the item and [emit] on the main thread (StickerDownloadCoroutine; above 1.0 the download
 * is done and its entry leaves pendingJobs); a failed transfer deletes the partial file and resets
 * the item (resetPlaybackDownload).
 */
class DownloadTask(
    private val manager: StickerFileManager,
    private val type: StickerType,
    private val item: ItemState,
    compress: Boolean,
    private val target: Pair2<String, String>,
    private val emit: (Any?, Any?) -> kotlin.Unit,
) : suspend (CoroutineScope) -> kotlin.Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // target.first is the local path and target.second the remote file name. Type "cats" and
        // file "a.png" give the key "sticker/cats/a.png".
        val file = File(target.first)
        val source = OssUploader.createFileSource(file, "sticker/${type.name}/${target.second}")
        // The handler does not read the throwable; every failure leads to the same reset.
        val onError: suspend FlowCollector<Any?>.(Throwable) -> kotlin.Unit = { resetPlaybackDownload(file, manager, target, item, emit) }
        // Each value is cast to Float, so the flow must emit Floats or the collection fails.
        UploadJob(source, onError).collect { progress ->
            CoroutineLauncher.withContextSafe(
                Dispatchers.Main,
                StickerDownloadCoroutine(false, progress as Float, manager, target, emit, item, null)
            )
        }
    }
}
