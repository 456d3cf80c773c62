/*
 * A VideoOutput that answers with fixed values. Ä returns a fresh observable holding FALSE, Á and
 * À return the library's shared constant observables, and Ã returns its constant capabilities.
 * Source-state changes are ignored, and each surface request is answered only by calling its Â
 * method.
 */
package com.rallevex.recgo;

import androidx.camera.core.CameraInfo;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.impl.ConstantObservable;
import androidx.camera.core.impl.Observable;
import androidx.camera.core.impl.Timebase;
import androidx.camera.video.StreamInfo;
import androidx.camera.video.VideoCapabilities;
import androidx.camera.video.VideoOutput;

public final class EmptyVideoOutput implements VideoOutput {
    @Override
    public final Observable Ä() {
        return new ConstantObservable<>(Boolean.FALSE);
    }

    @Override
    public final void Â(VideoOutput.SourceState sourceState) {
    }

    @Override
    public final void Å(SurfaceRequest surfaceRequest, Timebase timebase, boolean z) {
        // The timebase and the boolean flag are not used.
        surfaceRequest.Â();
    }

    @Override
    public final VideoCapabilities Ã(CameraInfo cameraInfo, int i) {
        return VideoCapabilities.À;
    }

    @Override
    public final Observable Á() {
        return StreamInfo.Â;
    }

    @Override
    public final Observable À() {
        return ConstantObservable.Á;
    }
}
