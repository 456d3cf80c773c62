/*
 * Lets decoder selection walk entries 0 to getCodecCount() - 1, test features per mime type and
 * skip codecs by name.
 */
package com.rallevex.recgo;

import android.media.MediaCodecInfo;

/** The device's codec list, read entry by entry when choosing a decoder. */
public interface CodecListSource {
    int getCodecCount();

    MediaCodecInfo getCodecInfoAt(int index);

    boolean isFeatureSupported(String feature, String mimeType, MediaCodecInfo.CodecCapabilities capabilities);

    boolean secureDecodersExplicit();

    boolean shouldSkipCodec(String codecName, MediaCodecInfo.CodecCapabilities capabilities);
}
