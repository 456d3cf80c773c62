/*
 * The constructor runs the builder on listener first, so the service's callbacks exist before
 * anything can use them. The MuxerRecorder is created lazily and reports each new segment file
 * back through listener.secondary; the integer ids that call returns are kept in recordIds. The
 * projection callback ends the recording only while neither the volatile stopped flag nor released
 * is set, and release sets released before it frees the display.
 */
package com.rallevex.recgo;

import android.hardware.display.VirtualDisplay;
import android.media.projection.MediaProjection;

import kotlinx.coroutines.CoroutineScope;

/**
 * One screen recording: the projection's virtual display, the MuxerRecorder that encodes and
 * writes it, and the service's callbacks (listener: primary on finish, quaternary on failure,
 * secondary and tertiary for the saved files), filled by the builder given to the constructor.
 */
public class ScreenRecorder {
    public final RecordController recordContext;
    public final CoroutineScope scope;
    public final int orientation;
    public final EditorHolder listener = new EditorHolder();
    public volatile VirtualDisplay virtualDisplay;
    public volatile boolean released;
    public volatile boolean stopped;
    public final MediaProjection.Callback projectionCallback;
    public MuxerRecorder recorder;
    /** The database id of each output file's record, by the file's folder (SessionStartTask); saveRecording takes it
     *  out when the file is saved. */
    public final java.util.concurrent.ConcurrentHashMap<String, Integer> recordIds = new java.util.concurrent.ConcurrentHashMap<>();

    public ScreenRecorder(RecordController recordContext, CoroutineScope scope, int orientation, ValueCallback3 builder) {
        this.recordContext = recordContext;
        this.scope = scope;
        this.orientation = orientation;
        builder.invoke(listener);
        this.projectionCallback = new MediaProjection.Callback() {
            @Override
            public void onStop() {
                // The user or the system ended the projection: the recording ends with it.
                if (!stopped && !released) {
                    getRecorder().stopWithError(null, false);
                }
            }
        };
    }

    public final MediaProjection getProjection() {
        return recordContext.getMediaProjection(false);
    }

    /** The recorder is made on first use; its stop listener reports back to this session. */
    public final synchronized MuxerRecorder getRecorder() {
        if (recorder == null) {
            recorder = new MuxerRecorder(recordContext);
            recorder.listener = new ErrorCallback(3, this);
            // Each new segment file gets its record through the service's secondary callback; its
            // id is kept for when the segment is finished.
            recorder.recordSession = path -> {
                LambdaDispatcher secondary = listener.secondary;
                Object id = secondary != null ? secondary.invoke(path) : null;
                if (id instanceof Integer) {
                    // Keyed by the file's parent folder, so a later file in the same folder
                    // replaces the earlier id. Example: "/r/s1/a.mp4" stores its id under "/r/s1".
                    // Results that are not an Integer, including null when secondary is unset,
                    // store nothing but are still returned.
                    recordIds.put(new java.io.File((String) path).getParentFile().getAbsolutePath(), (Integer) id);
                }
                return id;
            };
        }
        return recorder;
    }

    /** Drops the display and the projection callback; the session cannot record again. */
    public final void release() {
        // Set first, so a projection onStop arriving during teardown no longer stops the recorder.
        released = true;
        VirtualDisplay display = virtualDisplay;
        if (display != null) {
            display.release();
        }
        virtualDisplay = null;
        releaseResources();
    }

    public final void releaseResources() {
        // Uses the mediaProjection field as it is, and does nothing when it is null.
        MediaProjection projection = recordContext.mediaProjection;
        if (projection != null) {
            projection.unregisterCallback(projectionCallback);
        }
    }
}
