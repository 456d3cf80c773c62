/*
 * H.264 video encoder fed through an input Surface that a separate EGL render thread draws into.
 * The constructor starts the render thread and blocks until it signals. prepare picks an AVC
 * encoder that accepts surface input, configures and starts MediaCodec, creates the input surface
 * and notifies the listener. startRecording hands the EGL context, texture and surface to the
 * thread; drawFrame posts matrices and a draw request; signalEndOfInput ends the stream; release
 * stops the thread and frees the surface. All hand-offs to the thread go through thread.sync with
 * wait and notifyAll, and prepare must run before startRecording.
 */
package com.rallevex.recgo;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.opengl.EGLContext;
import android.opengl.Matrix;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;

public final class VideoEncoder3 extends BaseMediaEncoder {
    public final int width;
    public final int height;
    /**
     * prepare accepts a codec only if it lists this surface color format.
     */
    public static final int[] REQUIRED_COLOR_FORMATS = {MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface};
    public EglRenderThread renderThread;
    public Surface surface;

    public VideoEncoder3(EncoderHost contextProvider, ClipRangeListener p1, int w, int h) {
        super(contextProvider, p1);
        width = w;
        height = h;
        String name = "MediaVideoEncoder";
        EglRenderThread thread = new EglRenderThread();
        // start the render thread and wait until it is running
        synchronized (thread.sync) {
            // name is never empty, so the thread is always named "MediaVideoEncoder".
            new Thread(thread, TextUtils.isEmpty(name) ? "RenderHandler" : name).start();
            try {
                // Holding sync while starting the thread means a notify from the new thread cannot
                // happen before this wait begins. An interrupt ends the wait silently.
                thread.sync.wait();
            } catch (InterruptedException e) {
            }
        }
        renderThread = thread;
    }

    @Override
    public final void release() {
        if (surface != null) {
            surface.release();
            surface = null;
        }
        if (renderThread != null){
            EglRenderThread thread = renderThread;
            synchronized (thread.sync) {
                // Only the first release sets releaseRequested, wakes the thread and waits for it.
                // A later call skips the handshake.
                if (!thread.releaseRequested) {
                    thread.releaseRequested = true;
                    thread.sync.notifyAll();
                    try {
                        thread.sync.wait();
                    } catch (InterruptedException e) {
                    }
                }
            }
            renderThread = null;
        }
        // The base class is released only after the surface and render thread are gone.
        super.release();
    }

    @Override public final void signalEndOfInput() {
        // Ends input on the surface-fed codec. endOfStream records that no more frames follow.
        mediaCodec.signalEndOfInputStream();
        endOfStream = true; // send end of stream to encoder
    }

    public final void drawFrame(float[] proj, float[] view) {
        if (canDrawFrame()) {
            EglRenderThread thread = renderThread;
            // The texture id is read and written back, so it keeps the value set in
            // startRecording.
            int textureId = thread.textureId;
            synchronized (thread.sync) {
                if (!thread.releaseRequested) {
                    thread.textureId = textureId;
                    // thread.matrices holds two 4x4 matrices: floats 0 to 15 from proj and 16 to
                    // 31 from view. A shorter array, such as float[0], becomes identity instead.
                    if (proj.length >= 16) {
                        System.arraycopy(proj, 0, thread.matrices, 0, 16);
                    } else {
                        Matrix.setIdentityM(thread.matrices, 0);
                    }
                    if (view.length >= 16) {
                        System.arraycopy(view, 0, thread.matrices, 16, 16);
                    } else {
                        Matrix.setIdentityM(thread.matrices, 16);
                    }
                    // A counter rather than a flag, so several requests made before the thread
                    // wakes are all counted.
                    thread.drawRequests++;
                    thread.sync.notifyAll();
                }
            }
        }
    }

    public final void prepare() {
        // Resets encoder state so that prepare can start a fresh run.
        trackIndex = -1;
        endOfStream = false;
        started = false;
        MediaCodecInfo codecInfo;
        codec_info:
        {
            int numCodecs = MediaCodecList.getCodecCount();
            // Scans all codecs and keeps the first encoder that supports video/avc and lists
            // COLOR_FormatSurface.
            for (int i = 0; i < numCodecs; i++) {
                codecInfo = MediaCodecList.getCodecInfoAt(i);
                if (!codecInfo.isEncoder()) {	// skip decoders
                    continue;
                }
                String[] types = codecInfo.getSupportedTypes();
                for (String type : types) {
                    if (type.equalsIgnoreCase("video/avc")) {
                        MediaCodecInfo.CodecCapabilities cap;
                        try {
                            // Priority is raised only around the capability query and then set to
                            // NORM_PRIORITY, not back to any earlier value.
                            Thread.currentThread().setPriority 
                            (Thread.MAX_PRIORITY);
                            cap = codecInfo.getCapabilitiesForType("video/avc");
                        } finally {
                            Thread.currentThread().setPriority
                            (Thread.NORM_PRIORITY);
                        }
                        int colorFormat = 0;
                        for (int i2 = 0; i2 < cap.colorFormats.length; i2++) {
                            int format = cap.colorFormats[i2];
                            if (REQUIRED_COLOR_FORMATS[0] == format) {
                                colorFormat = format;
                                break;
                            }
                        }
                        if (colorFormat == 0) {
                            codecInfo.getName();
                        }
                        // A matching format jumps out of the labeled block with codecInfo still
                        // set.
                        if (colorFormat > 0) {
                            break codec_info;
                        }
                    }
                }
            }
            // Reached only when no codec matched. prepare then returns without creating a codec or
            // surface.
            codecInfo = null;
        }
        
        if (codecInfo == null) {
            return;
        }
        // Video format.
        MediaFormat format = MediaFormat.createVideoFormat("video/avc", width, height);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        float bpp = 6.25f;
        // Bitrate is width times height times 6.25. For example, 1280x720 gives 921600 x 6.25 =
        // 5,760,000 bits per second.
        int Mbps = (int)(width * bpp * height);
        String.format("bitrate=%5.2f[Mbps]", (float)Mbps / 1024.0f / 1024.0f);
        format.setInteger(MediaFormat.KEY_BIT_RATE, Mbps);
        // 25 frames per second, with a key frame every 10 seconds, since the interval is given in
        // seconds.
        format.setInteger(MediaFormat.KEY_FRAME_RATE, 25);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 10);


        try {
            mediaCodec = MediaCodec.createEncoderByType("video/avc");
        } catch (IOException e) {
            // The checked IOException is rethrown unchecked, so prepare needs no throws clause.
            throw sneakyThrow(e);
        }
        // Configured as an encoder with no output surface or crypto, which createInputSurface
        // requires.
        mediaCodec.configure(format, null/*surface*/, null/*crypto*/, MediaCodec.CONFIGURE_FLAG_ENCODE);
        // get Surface for encoder input
        // this method only can call between #configure and #start

        surface = mediaCodec.createInputSurface();
        // Started only after the input surface exists, because createInputSurface is allowed only
        // between configure and start.
        mediaCodec.start();

        final ClipRangeListener CB = listener;
        // Exceptions from the listener are swallowed, so prepare completes even if
        // applyVideoEncoder fails.
        if (CB != null) {
            try {
                CB.applyVideoEncoder(this);
            } catch (final Exception e) {
            }
        }
    }

    public final void startRecording(EGLContext p1, int p2) {
        EglRenderThread thread = renderThread;
        Surface surface = this.surface;
        // Throws whenever surface is null, meaning prepare has not created the input surface.
        if (surface == null && !(surface instanceof SurfaceHolder)) {
            throw new RuntimeException("unsupported window type:" + surface);
        }
        synchronized (thread.sync) {
            // Once release has been requested, startRecording changes nothing and does not wait.
            if (!thread.releaseRequested) {
                thread.sharedContext = p1;
                thread.textureId = p2;
                thread.surface = surface;
                // setupRequested and recordable tell the render thread to set up drawing onto the
                // encoder surface with the shared context.
                thread.setupRequested = true;
                thread.recordable = true;
                // Both matrices start as identity until drawFrame supplies real ones.
                Matrix.setIdentityM(thread.matrices, 0);
                Matrix.setIdentityM(thread.matrices, 16);
                thread.sync.notifyAll();
                try {
                    // Blocks until the render thread notifies on sync after handling the setup.
                    thread.sync.wait();
                } catch (InterruptedException e) {
                }
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
