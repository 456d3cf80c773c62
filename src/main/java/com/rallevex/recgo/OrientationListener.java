/*
 * Turns the first orientation event into the result of a suspended coroutine. The listener held in
 * holder.value is disabled, then the continuation resumes with the angle, which is 0 to 359 or
 * ORIENTATION_UNKNOWN.
 */
package com.rallevex.recgo;

import android.content.Context;
import android.view.OrientationEventListener;

import kotlinx.coroutines.CancellableContinuation;

public final class OrientationListener extends OrientationEventListener {
    public final ValueHolder holder;
    public final CancellableContinuation callback;

    public OrientationListener(ValueHolder refHolder, CancellableContinuation callback, Context context) {
        super(context);
        this.holder = refHolder;
        this.callback = callback;
    }

    @Override
    public final void onOrientationChanged(int orientation) {
        // holder.value must already hold the listener; if it is null nothing is disabled, and
        // later events reach resume again.
        OrientationEventListener currentListener = (OrientationEventListener) this.holder.value;
        if (currentListener != null) {
            currentListener.disable();
        }
        this.callback.resume(orientation, null);
    }
}
