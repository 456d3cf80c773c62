/*
 * Adapts a platform MediaDrm event listener to an ExoMediaDrm event listener, forwarding each
 * event's session id, event code, extra and data unchanged. Kind 0 uses the exoplayer2 types and
 * any other value uses the media3 types.
 */
package com.rallevex.recgo;

import android.media.MediaDrm;

import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;

public final class DrmEventForwarder implements android.media.MediaDrm.OnEventListener {
    public final Object owner;
    public final Object listener;
    /**
     * Chooses which pair of casts onEvent uses; owner and listener must be of that variant or
     * onEvent throws ClassCastException.
     */
    public final int kind;

    public DrmEventForwarder(Object owner, int kind, Object listener) {
        this.kind = kind;
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void onEvent(MediaDrm mediaDrm, byte[] sessionId, int event, int extra, byte[] data) {
        switch (kind) {
            case 0:
                ((ExoMediaDrm.OnEventListener) listener).onEvent((FrameworkMediaDrm) owner, sessionId, event, extra, data);
                break;
            default:
                ((androidx.media3.exoplayer.drm.ExoMediaDrm.OnEventListener) listener).onEvent((androidx.media3.exoplayer.drm.FrameworkMediaDrm) owner, sessionId, event, extra, data);
                break;
        }
    }
}
