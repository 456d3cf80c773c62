package com.rallevex.recgo

import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.OSSLogToFileUtils

internal suspend fun ossInitCoroutine(app: App) {
    // Logging to the SD card is disabled before the client is created.
    OSSLogToFileUtils.getInstance().setUseSdCard(false)
    OssUploader.ossCallback = OssBucketConfig()
    OssUploader.ossClient = OSSClient(app.applicationContext, OssUploader.endpoint, OssUploader.credentialsProvider)
    // The uploader is marked initialized before the remote config loads; a failure in
    // loadOssConfig is swallowed and does not undo this.
    OssUploader.ossInitialized = true
    runCatching {
        loadOssConfig()
    }
}

/**
 * The bucket's remote settings. This build has no remote-config source, so the bucket and the
 * endpoint set above stand as they are.
 */
private fun loadOssConfig() = Unit
