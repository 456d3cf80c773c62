/*
 * Holds a media format together with its DRM session reference, as two final fields set once in
 * the constructor.
 */
package com.rallevex.recgo;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.DrmSessionManager;

public final class FormatDrmPair
{

    public final Format format;

    public final DrmSessionManager.DrmSessionReference drmSessionReference;

    public FormatDrmPair(Format format, DrmSessionManager.DrmSessionReference drmSessionReference)
    {
        this.format = format;
        this.drmSessionReference = drmSessionReference;
    }
}
