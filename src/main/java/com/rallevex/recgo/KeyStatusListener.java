/*
 * Forwards MediaDrm key status changes to one of two static handlers chosen by kind: 0 goes to the
 * com.google.android.exoplayer2 FrameworkMediaDrm, any other value to the androidx.media3 one.
 */
package com.rallevex.recgo;

import android.media.MediaDrm;

import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;

import java.util.List;

public final class KeyStatusListener implements MediaDrm.OnKeyStatusChangeListener {

    public final int kind;
    public final Object owner;
    public final Object listener;

    /**
     * owner and listener must be of the types matching kind, since onKeyStatusChange casts them
     * and a mismatch throws ClassCastException.
     */
    public KeyStatusListener(Object owner, int kind, Object listener) {
        this.kind = kind;
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void onKeyStatusChange(MediaDrm drm, byte[] sessionId, List infoList, boolean hasNewUsableKey) {
        switch (this.kind) {
            case 0:
                FrameworkMediaDrm.Á((FrameworkMediaDrm) this.owner, (ExoMediaDrm.OnKeyStatusChangeListener) this.listener, drm, sessionId, infoList, hasNewUsableKey);
                return;
            default:
                androidx.media3.exoplayer.drm.FrameworkMediaDrm.Ã((androidx.media3.exoplayer.drm.FrameworkMediaDrm) this.owner, (androidx.media3.exoplayer.drm.ExoMediaDrm.OnKeyStatusChangeListener) this.listener, drm, sessionId, infoList, hasNewUsableKey);
                return;
        }
    }
}
