/*
 * Adapts the platform OnBackAnimationCallback to a BackEventCallback delegate and wraps each
 * platform BackEvent in a BackEventCompat before passing it on. The started, progressed and
 * cancelled events are dropped while the owner factory's callback field is null.
 */
package com.rallevex.recgo;

import android.window.BackEvent;
import android.window.OnBackAnimationCallback;

import androidx.activity.BackEventCompat;

/**
 * The platform callbacks forward to the delegate methods of the same name.
 */
public final class BackCallbackWrapper implements OnBackAnimationCallback {
    public final BackCallbackFactory owner;
    public final BackEventCallback delegate;

    public BackCallbackWrapper(BackCallbackFactory backCallbackFactory, BackEventCallback backEventCallback) {
        this.owner = backCallbackFactory;
        this.delegate = backEventCallback;
    }

    public final void onBackCancelled() {
        if (this.owner.callback != null) {
            this.delegate.onBackCancelled();
        }
    }

    /**
     * The only one of the four events not gated on owner.callback, so the delegate gets it even
     * when the other three are being dropped.
     */
    public final void onBackInvoked() {
        this.delegate.onBackInvoked();
    }

    public final void onBackProgressed(BackEvent backEvent) {
        if (this.owner.callback != null) {
            BackEventCompat backEventCompat = new BackEventCompat(backEvent);
            this.delegate.onBackProgressed(backEventCompat);
        }
    }

    public final void onBackStarted(BackEvent backEvent) {
        if (this.owner.callback != null) {
            BackEventCompat backEventCompat = new BackEventCompat(backEvent);
            this.delegate.onBackStarted(backEventCompat);
        }
    }
}
