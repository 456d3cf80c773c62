/*
 * Streams one stored object into a local file in 8 KiB chunks and emits the fraction done after
 * each chunk. It uses OssUploader's shared client as it is when the block runs.
 */
package com.rallevex.recgo

import com.alibaba.sdk.android.oss.model.GetObjectRequest
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/**
 * The transfer behind OssUploader.createFileSource: reads [key] from the app's OSS bucket
 * (OssBucketConfig's "sample-assets") into [file], emitting the share done so far (0..1) and then
 * 2f once the file is complete (the font, music and sticker steps take a value above 1 as done).
 * A failed or uninitialised transfer throws, so the caller's catch step deletes the partial file.
 */
class FileUploadBlock(
    private val file: File,
    private val key: String,
    completion: Continuation<*>?
) : suspend (FlowCollector<Any?>) -> kotlin.Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        // Without a client the block fails before the file is opened.
        val client = OssUploader.ossClient ?: throw IllegalStateException("OSS client not initialised")
        val result = client.getObject(GetObjectRequest("sample-assets", key))
        val total = result.contentLength
        var done = 0L
        // Both streams are closed even when a read, write or emit throws.
        result.objectContent.use { input ->
            file.outputStream().use { output ->
                val buffer = ByteArray(8192)
                while (true) {
                    val n = input.read(buffer)
                    if (n < 0) break
                    output.write(buffer, 0, n)
                    done += n
                    // For example, 4096 of 8192 bytes emits 0.5. With an unknown or zero length no
                    // fraction is emitted, which avoids a NaN or infinite value, and only the
                    // final 2f arrives.
                    if (total > 0) collector.emit(done.toFloat() / total)
                }
            }
        }
        // Emitted after both streams are closed, so the file is complete when 2f arrives.
        collector.emit(2f)
    }
}
