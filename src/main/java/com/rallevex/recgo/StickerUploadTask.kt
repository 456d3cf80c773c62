package com.rallevex.recgo

import com.alibaba.sdk.android.oss.OSSClient
import com.rallevex.player.ui.panel.sticker.StickerType
import java.io.File

/**
 * Uploads one sticker file to OSS under objectKey, then hands the result to the sticker steps.
 */
class StickerUploadTask(
    private val filePath: String,
    private val objectKey: String,
    private val session: StickerFileManager,
    private val stickerId: String,
    private val stickerType: StickerType,
    private val callback: ActionHandler
) {
    suspend fun execute() {
        val localFile = File(filePath)

        val ossClient: OSSClient = OssUploader.client
        val uploadFlow = OssUploader.upload(localFile, objectKey)
        // The step value 2 and the null argument are passed as they are to the next stage.
        val nextStep = UploadParams(localFile, session, stickerId, stickerType, callback, null, 2)

        val step = UploadJob(uploadFlow, nextStep)

        // Wait for step to finish
        FlowUtils.collect(step, UploadStep(stickerType, session, stickerId, callback, null))
    }
}
