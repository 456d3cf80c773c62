/*
 * Asks Media3's default codec selector for decoders that match a MIME type and the secure and
 * tunneling needs, then returns that list reordered by MediaCodecUtil's software-only sort.
 */
package com.rallevex.recgo;

import androidx.media3.exoplayer.mediacodec.MediaCodecSelector;
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;

import java.util.List;

public abstract class DecoderQuery {
    public static List getSortedDecoderInfos(String mimeType, boolean requiresSecureDecoder, boolean requiresTunnelingDecoder) throws MediaCodecUtil.DecoderQueryException {
        return MediaCodecUtil.getDecoderInfosSortedBySoftwareOnly(MediaCodecSelector.DEFAULT.getDecoderInfos(mimeType, requiresSecureDecoder, requiresTunnelingDecoder));
    }
}
