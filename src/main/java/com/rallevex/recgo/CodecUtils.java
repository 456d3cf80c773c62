/*
 * Holds one list of regular codecs, built when the class loads, and two helpers. The software test
 * asks the platform from Android 10 on and checks name prefixes before it. The other helper
 * compares one key across two MediaFormats.
 */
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
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return info.isSoftwareOnly();
        }
        String name = info.getName();
        // Example: OMX.google.aac.encoder and c2.android.avc.decoder count as software; names with
        // any other prefix do not.
        return name.startsWith("OMX.google.") || name.startsWith("c2.android.");
    }

    /**
     * Whether two formats agree on key: both lack it, or both hold the same value of the given
     * MediaFormat type (1 int, 2 long, 3 float, 4 string, 5 byte buffer).
     */
    public static boolean formatEquals(android.media.MediaFormat first, android.media.MediaFormat second, String key, int type) {
        boolean inFirst = first.containsKey(key);
        if (inFirst != second.containsKey(key)) {
            return false;
        }
        if (!inFirst) {
            return true;
        }
        switch (type) {
            case 1:
                return first.getInteger(key) == second.getInteger(key);
            case 2:
                return first.getLong(key) == second.getLong(key);
            case 3:
                // Float.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0, unlike ==.
                return Float.compare(first.getFloat(key), second.getFloat(key)) == 0;
            case 4:
                return java.util.Objects.equals(first.getString(key), second.getString(key));
            default:
                // Any type outside 1 to 4 lands here; ByteBuffer.equals compares the remaining
                // bytes of both buffers.
                return java.util.Objects.equals(first.getByteBuffer(key), second.getByteBuffer(key));
        }
    }
}
