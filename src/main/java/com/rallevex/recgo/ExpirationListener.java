/*
 * Forwards the platform MediaDrm expiration callback to either an ExoPlayer 2 or a Media3
 * ExoMediaDrm listener, so one class serves both DRM wrappers.
 */
package com.rallevex.recgo;

import android.media.MediaDrm;

import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;

public final class ExpirationListener implements MediaDrm.OnExpirationUpdateListener {

    public final int kind;
    public final Object owner;
    public final Object delegate;

    public ExpirationListener(Object owner, int kind, Object delegate) {
        this.kind = kind;
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public final void onExpirationUpdate(MediaDrm mediaDrm, byte[] bArr, long j) {
        // Kind 0 goes to the ExoPlayer 2 listener, and every other kind goes to Media3. The owner
        // is passed in place of the platform MediaDrm, so owner and delegate must match the kind
        // or the casts throw.
        switch (kind) {
            case 0:
                ((ExoMediaDrm.OnExpirationUpdateListener) this.delegate).onExpirationUpdate((FrameworkMediaDrm) this.owner, bArr, j);
                return;
            default:
                ((androidx.media3.exoplayer.drm.ExoMediaDrm.OnExpirationUpdateListener) this.delegate).onExpirationUpdate((androidx.media3.exoplayer.drm.FrameworkMediaDrm) this.owner, bArr, j);
                return;
        }
    }
}
