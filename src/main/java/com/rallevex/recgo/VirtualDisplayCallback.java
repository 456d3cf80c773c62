/*
 * Passes the platform's notice that a virtual display stopped on to the recorder, so a display the
 * system stops ends the recording as an error stop.
 */
package com.rallevex.recgo;

import android.hardware.display.VirtualDisplay;

/**
 * The session's virtual display callback: once the system stops the display, the session stops
 * recording.
 */
public final class VirtualDisplayCallback extends VirtualDisplay.Callback {
    public final ScreenRecorder session;

    public VirtualDisplayCallback(ScreenRecorder session) {
        this.session = session;
    }

    @Override
    public final void onStopped() {
        // Skipped once the session is already stopped or released, so a stop the app started
        // itself is not reported a second time.
        if (!session.stopped && !session.released) {
            session.getRecorder().stopWithError(null, false);
        }
    }
}
