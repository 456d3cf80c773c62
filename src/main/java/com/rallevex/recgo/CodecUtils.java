package com.rallevex.recgo;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;

/**
 * Codec lookups shared by the encoders.
 */
public final class CodecUtils {
    public static final MediaCodecList DEFAULT_CODEC_LIST = new MediaCodecList(MediaCodecList.REGULAR_CODECS);

    private CodecUtils() {
    }

    /** True for codecs that run in software (the platform's Google/Android codecs). */
    public static boolean isSoftwareCodec(MediaCodecInfo info) {
        if (Build.VERSION.SDK_INT >= 29) {
            return info.isSoftwareOnly();
        }
        String name = info.getName();
        return name.startsWith("OMX.google.") || name.startsWith("c2.android.");
    }
}
