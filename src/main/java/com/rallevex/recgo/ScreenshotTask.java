package com.rallevex.recgo;

import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.util.Size;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Starts a screenshot: mirrors the screen through the granted projection into the capture's image
 * reader, whose listener then takes the first image. Without a projection nothing is mirrored.
 */
public final class ScreenshotTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RecordingSession capture;

    public ScreenshotTask(RecordingSession capture, Continuation continuation) {
        super(2, continuation);
        this.capture = capture;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ScreenshotTask(this.capture, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ScreenshotTask) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        RecordController context = (RecordController) capture.target;
        ImageReader reader = (ImageReader) capture.state;
        MediaProjection projection = context.getMediaProjection(false);
        if (projection == null) {
            return kotlin.Unit.INSTANCE;
        }
        // A projection must have a callback before it mirrors anything (API 34).
        projection.registerCallback(new MediaProjection.Callback() {
        }, null);
        Size size = context.getScreenSize();
        int dpi = context.context.getResources().getDisplayMetrics().densityDpi;
        VirtualDisplay display = projection.createVirtualDisplay("Recgo-screenshot", size.getWidth(), size.getHeight(),
                dpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, reader.getSurface(), null, null);
        Object state = capture.source;
        if (state instanceof CaptureState) {
            ((CaptureState) state).virtualDisplay = display;
        }
        return kotlin.Unit.INSTANCE;
    }
}
