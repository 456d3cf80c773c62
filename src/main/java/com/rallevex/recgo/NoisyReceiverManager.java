/*
 * Registers or unregisters a single receiver for the system's audio-becoming-noisy broadcast. It
 * tracks the current state, so repeating the same request does nothing.
 */
package com.rallevex.recgo;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;

public final class NoisyReceiverManager {
    public final Context context;
    public boolean isRegistered;
    public final NoisyReceiver receiver;

    public NoisyReceiverManager(Context context, Handler handler, com.google.android.exoplayer2.ExoPlayerImpl.ComponentListener componentListener) {
        // Holds the application context, so registration does not depend on the lifetime of the
        // passed-in context.
        this.context = context.getApplicationContext();
        this.receiver = new NoisyReceiver(this, handler, componentListener);
    }

    public final void setRegistered(boolean z) {
        NoisyReceiver noisyReceiver = this.receiver;
        Context context = this.context;
        if (z && !this.isRegistered) {
            context.registerReceiver(noisyReceiver, new IntentFilter("android.media.AUDIO_BECOMING_NOISY"));
            // Because of this flag, a second setRegistered(true) skips registerReceiver. It also
            // keeps setRegistered(false) from calling unregisterReceiver when nothing is
            // registered, a call that would throw IllegalArgumentException.
            this.isRegistered = true;
        } else if (!z && this.isRegistered) {
            context.unregisterReceiver(noisyReceiver);
            this.isRegistered = false;
        }
    }
}
