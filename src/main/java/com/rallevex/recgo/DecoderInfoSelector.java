/*
 * Chooses, by a variant fixed at construction, how the player lists the decoders available for a
 * MIME type and its secure and tunneling needs.
 */
package com.rallevex.recgo;

import androidx.media3.exoplayer.mediacodec.MediaCodecSelector;
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;

import java.util.List;

public final class DecoderInfoSelector implements MediaCodecSelector {

    public final int variant;

    public DecoderInfoSelector(int i) {
        this.variant = i;
    }

    @Override
    public final List getDecoderInfos(String mimeType, boolean requiresSecureDecoder, boolean requiresTunnelingDecoder) throws MediaCodecUtil.DecoderQueryException {
        // Variant 0 asks MediaCodecUtil directly (MediaCodecSelector.DEFAULT); any other value goes
        // through MediaCodecSelector.PREFER_SOFTWARE with the same MIME type and flags.
        switch (this.variant) {
            case 0:
                // Any DecoderQueryException from the codec query reaches the caller unchanged.
                return MediaCodecUtil.getDecoderInfos(mimeType, requiresSecureDecoder, requiresTunnelingDecoder);
            default:
                // PREFER_SOFTWARE reorders the default list so that software decoders come ahead
                // of hardware ones.
                return MediaCodecSelector.PREFER_SOFTWARE.getDecoderInfos(mimeType, requiresSecureDecoder, requiresTunnelingDecoder);
        }
    }
}
