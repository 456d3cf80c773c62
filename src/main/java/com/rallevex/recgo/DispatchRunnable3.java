/*
 * Runnable that holds six loosely typed arguments and a flag, and casts them for one of two jobs
 * chosen by numRes. Mode 0 passes them to a static EventDispatcher method as dispatcher, listener,
 * load info, media data, IOException and flag. Any other mode treats them as VideoCapture,
 * SurfaceEdge, camera, config and Timebase. The errd slot is typed Serializable because it must
 * carry either an IOException or a Timebase enum value, and both are Serializable.
 */
package com.rallevex.recgo;

import androidx.camera.core.impl.CameraInternal;
import androidx.camera.core.impl.Timebase;
import androidx.camera.core.processing.SurfaceEdge;
import androidx.camera.video.VideoCapture;
import androidx.camera.video.VideoOutput;
import androidx.camera.video.impl.VideoCaptureConfig;

import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSourceEventListener;

import java.util.Objects;

import java.io.IOException;
import java.io.Serializable;

public final class DispatchRunnable3 implements Runnable {
	public final Object arg2;
	public final Object arg0;
	public final boolean flagued;
	public final Serializable errd;
	public final int numRes;
	public final Object arg1;
	public final Object arg3;

	public DispatchRunnable3(Object arg0, Object arg1, Object arg2, Object arg3, Serializable serializable, boolean z, int i) {
		this.numRes = i;
		this.arg0 = arg0;
		this.arg1 = arg1;
		this.arg2 = arg2;
		this.arg3 = arg3;
		this.errd = serializable;
		this.flagued = z;
	}

	public final void run() {
		int i = this.numRes;
		Serializable serializable = this.errd;
		Object obj4 = this.arg3;
		Object obj3 = this.arg2;
		Object obj2 = this.arg1;
		Object obj = this.arg0;
		switch (i) {
			case 0:
			MediaSourceEventListener.EventDispatcher.Á(
				(MediaSourceEventListener.EventDispatcher) obj, (MediaSourceEventListener)obj2,
				(LoadEventInfo)obj3,  (MediaLoadData )obj4,
				(IOException )serializable, flagued);
			return;
			default:
			      VideoCapture videoCapture = (VideoCapture) obj;
        SurfaceEdge surfaceEdge = (SurfaceEdge) obj2;
        CameraInternal cameraInternal = (CameraInternal) obj3;
        VideoCaptureConfig videoCaptureConfig = (VideoCaptureConfig) obj4;
        Timebase timebase = (Timebase) serializable;
        boolean z = flagued;
        VideoCapture.Defaults defaults = VideoCapture.ß;
        // The video work runs only when the camera passed in is the same instance that
        // videoCapture.Â() returns; otherwise the task does nothing.
        if (cameraInternal == videoCapture.Â()) {
            videoCapture.Õ = surfaceEdge.Ã(cameraInternal, true);
            // The VideoOutput comes from the config option and must be present. If it is missing,
            // requireNonNull throws NullPointerException before the output receives the new Õ
            // value, the timebase and the flag.
            VideoOutput videoOutput = (VideoOutput) ConfigReader.retrieveOption(videoCaptureConfig, VideoCaptureConfig.ë);
            Objects.requireNonNull(videoOutput);
            videoOutput.Å(videoCapture.Õ, timebase, z);
            videoCapture.é();
        }
		}
	}
}
