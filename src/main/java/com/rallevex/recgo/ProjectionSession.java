/*
 * Adds no behavior to ScreenRecorder; the constructor forwards all four of its arguments to the
 * superclass. The static orientation is one value shared by every instance.
 */
package com.rallevex.recgo;

import kotlinx.coroutines.CoroutineScope;

/**
 * The service's screen recording session (a ScreenRecorder). screenOrientation is the device
 * orientation the service last saw (Configuration.ORIENTATION_*).
 */
public final class ProjectionSession extends ScreenRecorder {
    public static int screenOrientation = 1;

    public ProjectionSession(RecordController recordContext, CoroutineScope scope, int orientation, ValueCallback3 builder) {
        super(recordContext, scope, orientation, builder);
    }
}
