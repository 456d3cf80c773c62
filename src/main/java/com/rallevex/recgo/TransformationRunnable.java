/*
 * Defers one SurfaceRequest transformation update: when run, it passes the info given at
 * construction to the listener given at construction, so it can be posted to an executor.
 */
package com.rallevex.recgo;

import android.util.Range;

import androidx.camera.core.SurfaceRequest;

public final class TransformationRunnable implements Runnable {

    public final int kind;
    public final SurfaceRequest.TransformationInfoListener listener;
    public final SurfaceRequest.TransformationInfo info;

    public TransformationRunnable(SurfaceRequest.TransformationInfoListener transformationInfoListener, SurfaceRequest.TransformationInfo transformationInfo, int kind) {
        this.kind = kind;
        this.listener = transformationInfoListener;
        this.info = transformationInfo;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        SurfaceRequest.TransformationInfo transformationInfo = this.info;
        SurfaceRequest.TransformationInfoListener transformationInfoListener = this.listener;
        // Both branches read FRAME_RATE_RANGE_UNSPECIFIED and make the same listener call, so
        // every kind value behaves alike.
        switch (i) {
            case 0: {
                Range range = SurfaceRequest.FRAME_RATE_RANGE_UNSPECIFIED;
                transformationInfoListener.onTransformationInfoUpdate(transformationInfo);
                return;
            }
            default: {
                Range range = SurfaceRequest.FRAME_RATE_RANGE_UNSPECIFIED;
                transformationInfoListener.onTransformationInfoUpdate(transformationInfo);
                return;
            }
        }
    }
}
