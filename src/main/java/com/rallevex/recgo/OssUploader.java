package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;

import java.io.File;

public abstract class OssUploader {

    public static final OSSAuthCredentialsProvider credentialsProvider;
    public static boolean ossInitialized;
    public static OSSClient ossClient;
    public static OssBucketConfig ossCallback;
    /** The storage endpoint the client is built with (ossInitCoroutine); tests point it at 127.0.0.1. */
    public static String endpoint = "oss-cn-hangzhou.aliyuncs.com";

    static {
        // Built once when the class loads and shared by every upload.
        credentialsProvider = new OSSAuthCredentialsProvider("https://sts-backend.example/sts");
        // ArityTag(22) is ExtractorAdapter's AuthDecoder, which hands the STS answer back unchanged.
        credentialsProvider.setDecoder(str -> str);
    }

    /**
     * The key must be non-null; the file is passed through unchecked.
     */
    public static MediaSource2 createFileSource(File file, String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        FileUploadBlock uploadBlock = new FileUploadBlock(file, key, null);
        return new MediaSource2(uploadBlock);
    }

}
