/*
 * Coroutine body that starts screen capture for a RecordingSession: it registers the session's
 * projection callback, then creates a virtual display sized to the screen that mirrors into the
 * session's ImageReader surface. Any failure in that step closes the reader and stops the
 * projection. Errors are never rethrown, and the body always returns Unit without suspending.
 */
package com.rallevex.recgo;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;

import android.hardware.display.DisplayManager;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.util.Size;

public final class ScreenCaptureStarter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RecordingSession session;

    public ScreenCaptureStarter(RecordingSession session, Continuation continuation) {
        super(2, continuation);
        this.session = session;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ScreenCaptureStarter(this.session, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ScreenCaptureStarter) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object result;
        Unit unit = Unit.INSTANCE;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MediaProjection projection = this.session.getProjection();
        // With no projection the callback is not registered, and the checkNotNull below then
        // throws inside the try, which sends control to cleanup.
        if (projection != null) {
            projection.registerCallback((ScreenCaptureCallback) this.session.projectionCallback, null);
        }
        RecordingSession recordingSession = this.session;
        try {
            Size screenSize = ((RecordController) recordingSession.state).getScreenSize();
            MediaProjection projection2 = recordingSession.getProjection();
            Intrinsics.checkNotNull(projection2);
            int width = screenSize.getWidth();
            int height = screenSize.getHeight();
            ImageReader imageReader = (ImageReader) recordingSession.callbackHolder;
            if (imageReader != null) {
                // The display is kept in listenerHolder; the density argument is 1, and no display
                // callback or handler is given.
                recordingSession.listenerHolder = projection2.createVirtualDisplay("Recgo-ScreenShot", width, height, 1, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, imageReader.getSurface(), null, null);
                result = unit;
            } else {
                // A missing reader throws here, inside the try, so this case also reaches cleanup.
                Intrinsics.throwUninitializedPropertyAccessException("imageReader");
                throw null;
            }
        } catch (Throwable th) {
            // Failures are captured as a result value instead of propagating, so the cleanup below
            // runs in their place.
            result = ResultKt.createFailure(th);
        }
        if (ResultKt2.exceptionOrNull(result) != null) {
            try {
                ImageReader imageReader2 = (ImageReader) this.session.callbackHolder;
                if (imageReader2 != null) {
                    imageReader2.close();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("imageReader");
                    throw null;
                }
            } catch (Throwable th2) {
                ResultKt.createFailure(th2);
            }
            RecordingSession.stopProjection(this.session);
        }
        return unit;
    }
}
