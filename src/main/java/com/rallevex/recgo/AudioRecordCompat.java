/*
 * Thin static wrappers over platform calls: MediaFormat readers that return a default for a
 * missing key, RenderNode creation and setup, and playback capture setup for an AudioRecord
 * builder. Most format readers use -1 for a missing key, so callers can tell an absent key from a
 * stored zero. Rotation, encoder delay and padding default to 0 instead, and the pixel aspect
 * ratio defaults to 1.0.
 */
package com.rallevex.recgo;

import android.graphics.RenderNode;
import android.media.AudioAttributes;
import android.media.AudioPlaybackCaptureConfiguration;
import android.media.AudioRecord;
import android.media.MediaFormat;

public abstract class AudioRecordCompat {
    /**
     * Adds USAGE_GAME to the set of matching usages. Calling this again adds another match and
     * replaces nothing.
     */
    public static AudioPlaybackCaptureConfiguration.Builder addMatchingUsageGame(AudioPlaybackCaptureConfiguration.Builder builder) {
        return builder.addMatchingUsage(AudioAttributes.USAGE_GAME);
    }

    public static int getBitrate(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("bitrate", -1);
    }

    public static int getChannelCount(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("channel-count", -1);
    }

    public static int getColorRange(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("color-range", -1);
    }

    public static int getColorStandard(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("color-standard", -1);
    }

    public static int getColorTransfer(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("color-transfer", -1);
    }

    public static float getFrameRate(MediaFormat mediaFormat) {
        return mediaFormat.getFloat("frame-rate", -1.0f);
    }

    public static int getHeight(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("height", -1);
    }

    public static int getIntegerValue(MediaFormat mediaFormat, String str) {
        // Unlike the other readers, a missing key gives 0 here, which looks the same as a stored
        // 0.
        return mediaFormat.getInteger(str, 0);
    }

    public static int getMaxInputSize(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("max-input-size", -1);
    }

    public static int getPcmEncoding(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("exo-pcm-encoding", -1);
    }

    public static float getPixelAspectRatio(MediaFormat mediaFormat) {
        // A missing key reads as 1.0, that is, square pixels.
        return mediaFormat.getFloat("pixel-width-height-ratio-float", 1.0f);
    }

    public static int getRotationDegrees(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("rotation-degrees", 0);
    }

    public static int getSampleRate(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("sample-rate", -1);
    }

    public static int getWidth(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("width", -1);
    }

    public static RenderNode createMainRenderNode() {
        // The node name is only a debugging label; the main and shadow nodes differ in nothing
        // else here.
        return new RenderNode("OffscreenLayer.main");
    }

    public static RenderNode createShadowRenderNode() {
        return new RenderNode("OffscreenLayer.shadow");
    }

    public static void setNodeAlpha(RenderNode renderNode, float f) {
        renderNode.setAlpha(f);
    }

    public static void setPositionBounds(RenderNode renderNode, int i, int i2, int i3, int i4) {
        // The arguments are left, top, right and bottom edges, not a width and height.
        renderNode.setPosition(i, i2, i3, i4);
    }

    public static void setPositionSize(RenderNode renderNode, int i, int i2) {
        // Pins the top-left corner at 0,0, so width and height become the right and bottom edges;
        // (1080, 1920) gives bounds 0, 0, 1080, 1920.
        renderNode.setPosition(0, 0, i, i2);
    }

    public static void setPlaybackCaptureConfig(AudioRecord.Builder builder, AudioPlaybackCaptureConfiguration audioPlaybackCaptureConfiguration) {
        // The configuration tells the record which playback it may capture, such as the usages
        // matched above.
        builder.setAudioPlaybackCaptureConfig(audioPlaybackCaptureConfiguration);
    }

    public static void enableOverlappingRendering(RenderNode renderNode) {
        // With overlapping rendering declared, an alpha below 1 is applied to the node's content
        // as a whole, through an offscreen layer, rather than to each draw call separately.
        renderNode.setHasOverlappingRendering(true);
    }

    public static int getEncoderDelay(MediaFormat mediaFormat) {
        // Delay and padding both default to 0 when absent, so a missing key means no trimming.
        return mediaFormat.getInteger("encoder-delay", 0);
    }

    public static int getEncoderPadding(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("encoder-padding", 0);
    }
}
