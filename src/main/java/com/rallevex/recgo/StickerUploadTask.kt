/*
 * Runs as a suspend function on a CoroutineScope. It opens a file source for filePath under
 * objectKey through OssUploader, wraps it in an UploadJob with a failure step, and collects it.
 * Each emitted value goes to an UploadStep bound to the same sticker, session and callback.
 */
package com.rallevex.recgo

import com.alibaba.sdk.android.oss.OSSClient
import com.rallevex.player.ui.panel.sticker.StickerType
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class StickerUploadTask(
    private val filePath: String,
    private val objectKey: String,
    private val session: StickerFileManager,
    private val stickerId: String,
    private val stickerType: StickerType,
    private val callback: ActionHandler
) : suspend (CoroutineScope) -> kotlin.Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val localFile = File(filePath)

        val ossClient: OSSClient = OssUploader.ossClient
        val uploadFlow = OssUploader.createFileSource(localFile, objectKey)
        // A failed transfer deletes the partial file and resets the sticker's download state.
        val nextStep: suspend FlowCollector<Any?>.(Throwable) -> kotlin.Unit = { resetStickerDownload(localFile, session, stickerId, stickerType, callback) }

        val step = UploadJob(uploadFlow, nextStep)

        // Wait for step to finish
        val progressStep = UploadStep(stickerType, session, stickerId, callback)
        // Each emission is cast to Float, so any other value type throws here. The call suspends
        // until the flow completes or fails.
        step.collect { progressStep(it as Float) }
    }
}
