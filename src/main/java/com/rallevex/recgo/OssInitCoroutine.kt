package com.rallevex.recgo

import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.OSSLogToFileUtils

internal suspend fun ossInitCoroutine(app: App) {
    // Logging to the SD card is disabled before the client is created.
    OSSLogToFileUtils.getInstance().setUseSdCard(false)
    OssUploader.bucket = OssBucketConfig()
    OssUploader.client = OSSClient(app.applicationContext, "oss-cn-hangzhou.aliyuncs.com", OssUploader.credentialProvider)
    // The uploader is marked initialized before the remote config loads; a failure in
    // loadOssConfig is swallowed and does not undo this.
    OssUploader.initialized = true
    runCatching {
        loadOssConfig()
    }
}
