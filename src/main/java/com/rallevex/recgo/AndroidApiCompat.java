/*
 * Static one-line wrappers around newer Android platform calls: camera multi-resolution stream
 * info, ContentInfo builders and their setters, window rounded corners, media-metrics track events
 * and log session ids. Each method only forwards its arguments to the platform API and returns its
 * result.
 */
package com.rallevex.recgo;

import android.content.ClipData;
import android.hardware.camera2.params.MultiResolutionStreamInfo;
import android.media.metrics.LogSessionId;
import android.media.metrics.TrackChangeEvent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;
import android.view.RoundedCorner;
import android.view.WindowInsets;

public abstract class AndroidApiCompat {

    public static MultiResolutionStreamInfo createMultiResolutionStreamInfo(int width, int height,
            String id) {
        return new MultiResolutionStreamInfo(width, height, id);
    }

    public static ContentInfo.Builder createContentInfoBuilder(ClipData clip, int source) {
        return new ContentInfo.Builder(clip, source);
    }

    public static RoundedCorner getTopRoundedCorner(WindowInsets windowInsets) {
        // Position 0 is RoundedCorner.POSITION_TOP_LEFT; the platform returns null when the
        // display reports no rounded corner there.
        return windowInsets.getRoundedCorner(0);
    }

    public static void noOp() {
    }

    public static void applyContainerMimeType(TrackChangeEvent.Builder builder, String mimeType) {
        builder.setContainerMimeType(mimeType);
    }

    public static void applyFlags(ContentInfo.Builder builder, int flags) {
        builder.setFlags(flags);
    }

    public static void applyLinkUri(ContentInfo.Builder builder, Uri uri) {
        builder.setLinkUri(uri);
    }

    public static void applyExtras(ContentInfo.Builder builder, Bundle extras) {
        builder.setExtras(extras);
    }

    public static boolean isNoneSession(LogSessionId sessionId) {
        // Compares by equals against the platform's "none" session id, so a null sessionId throws
        // NullPointerException.
        return sessionId.equals(LogSessionId.LOG_SESSION_ID_NONE);
    }

    public static RoundedCorner getBottomRoundedCorner(WindowInsets windowInsets) {
        // Position 1 is RoundedCorner.POSITION_TOP_RIGHT; the result can be null.
        return windowInsets.getRoundedCorner(1);
    }
}
