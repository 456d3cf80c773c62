/*
 * Bundles everything needed to decode one video track: the clip, two extractor wrappers, the MIME
 * type, the MediaFormat and the track index. It also carries one mutable used flag. equals and
 * hashCode both cover that flag, so the flag changes an instance's equality and hash.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.media.MediaFormat;

import com.rallevex.player.model.Clip;

public final class VideoDecoderParam {
    public final Clip clip;
    public final ComponentWrapper extractor;
    public final ComponentWrapper helpExtractor;
    public final String mime;
    public final MediaFormat format;
    public final int trackIndex;
    /**
     * The only mutable field. Changing it while the object sits in a hash-based set or map leaves
     * the object in the wrong bucket.
     */
    public boolean used;

    public VideoDecoderParam(
            Clip clip,
            ComponentWrapper extractor,
            ComponentWrapper helpExtractor,
            String mime,
            MediaFormat format,
            int trackIndex) {
        this.clip = clip;
        this.extractor = extractor;
        this.helpExtractor = helpExtractor;
        this.mime = mime;
        this.format = format;
        this.trackIndex = trackIndex;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof VideoDecoderParam)) {
            return false;
        }
        VideoDecoderParam that = (VideoDecoderParam) o;
        // The extractors are compared with the null-aware Intrinsics.areEqual. Clip, mime and
        // format call equals directly, so those three must be non-null on this side.
        return clip.equals(that.clip) && Intrinsics.areEqual(extractor, that.extractor)
                && Intrinsics.areEqual(helpExtractor, that.helpExtractor)
                && mime.equals(that.mime)
                && format.equals(that.format)
                && trackIndex == that.trackIndex
                && used == that.used;
    }

    @Override
    public final int hashCode() {
        // Every reference field's hashCode is called here, so all of them must be non-null for
        // hashing.
        int result = clip.hashCode() * 31;
        result = (extractor.hashCode() + result) * 31;
        result = ConfigUtils.hashString((helpExtractor.hashCode() + result) * 31, 31, mime);
        // 1231 and 1237 are the Boolean hash values for used being true and false.
        return ((format.hashCode() + result) * 31 + trackIndex) * 31 + (used ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        boolean z = used;
        StringBuilder sb = new StringBuilder("VideoDecoderParam(clip=");
        sb.append(clip);
        sb.append(", extractor=");
        sb.append(extractor);
        sb.append(", helpExtractor=");
        sb.append(helpExtractor);
        sb.append(", mime=");
        sb.append(mime);
        sb.append(", format=");
        sb.append(format);
        sb.append(", trackIndex=");
        sb.append(trackIndex);
        sb.append(", used=");
        return CameraUtils.appendBoolString(sb, z, ")");
    }
}
