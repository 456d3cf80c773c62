/*
 * MediaProjection callback that overrides nothing, so every event keeps the platform's empty
 * default handler.
 */
package com.rallevex.recgo;

import android.media.projection.MediaProjection;

public final class ScreenCaptureCallback extends MediaProjection.Callback {
}
