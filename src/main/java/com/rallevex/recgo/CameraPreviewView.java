/*
 * Shows the front camera's live picture on a GLSurfaceView. When the surface is created, the GL
 * thread makes an external OES texture, builds the shader program, wraps the texture in a
 * SurfaceTexture and starts a looper thread that opens the camera into it. Camera frames arrive in
 * onFrameAvailable and pass to surfaceListener, which queues work back onto the GL thread. In
 * render-when-dirty mode, onDrawFrame runs only on request: it latches the newest frame and draws
 * it as a full-viewport quad through the texture's transform matrix. onPause stops and waits for
 * the camera thread before the SurfaceTexture is released, so the camera stops feeding it before
 * it goes away.
 */
package com.rallevex.recgo;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.util.AttributeSet;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The editor's picture-in-picture camera preview (PipRecordFragment, inside CameraParentView).
 * Its GL thread owns an external texture wrapped in {@link #surfaceTexture}; a camera thread
 * (PlayerHandler kind 1 over a CameraHolder) opens the front camera and feeds that texture, and
 * every new camera frame is drawn into the view. {@link #frameListener} runs on the GL thread when
 * the surface size changes (SurfaceSizeRunnable) and for each frame.
 */
public class CameraPreviewView extends GLSurfaceView
        implements GLSurfaceView.Renderer, SurfaceTexture.OnFrameAvailableListener {

    /** Told on the GL thread when a frame or the surface size is ready. */
    public interface FrameListener {
        void onFrame();
    }

    /**
     * Positions pass straight through, and each texture coordinate is multiplied by uTexMatrix,
     * the matrix SurfaceTexture reports for each frame, so the camera buffer's own flip and crop
     * are applied in the shader.
     */
    private static final String VERTEX_SHADER =
            "uniform mat4 uTexMatrix;\n"
                    + "attribute vec4 aPosition;\n"
                    + "attribute vec4 aTexCoord;\n"
                    + "varying vec2 vTexCoord;\n"
                    + "void main() {\n"
                    + "  gl_Position = aPosition;\n"
                    + "  vTexCoord = (uTexMatrix * aTexCoord).xy;\n"
                    + "}\n";

    /**
     * The camera's SurfaceTexture fills an external texture, which can only be sampled through
     * samplerExternalOES with this extension enabled.
     */
    private static final String FRAGMENT_SHADER =
            "#extension GL_OES_EGL_image_external : require\n"
                    + "precision mediump float;\n"
                    + "varying vec2 vTexCoord;\n"
                    + "uniform samplerExternalOES sTexture;\n"
                    + "void main() {\n"
                    + "  gl_FragColor = texture2D(sTexture, vTexCoord);\n"
                    + "}\n";

    /**
     * Four interleaved vertices of x, y, s, t for a triangle strip over clip space from -1 to 1;
     * each row is 4 floats or 16 bytes, the stride onDrawFrame passes, and the texture coordinates
     * start at float 2.
     */
    private static final float[] VERTICES = {
            -1f, -1f, 0f, 0f,
            1f, -1f, 1f, 0f,
            -1f, 1f, 0f, 1f,
            1f, 1f, 1f, 1f,
    };

    /** Orientation of the front camera's sensor (degrees). */
    public int sensorOrientation;
    /** Display rotation the surface size is chosen for (degrees). */
    public int rotation;
    /**
     * Sent as the size arguments of message 1 when the camera thread starts; both stay 480 unless
     * they are set before startCamera runs.
     */
    public int surfaceWidth = 480;
    public int surfaceHeight = 480;
    /**
     * Defaults to requestRender, which in RENDERMODE_WHEN_DIRTY is what makes onDrawFrame run.
     */
    public FrameListener frameListener = this::requestRender;
    /**
     * Created on the GL thread in onSurfaceCreated and set to null in onPause; onDrawFrame copies
     * it to a local and skips drawing while it is null.
     */
    public SurfaceTexture surfaceTexture;
    /** Frame callback while the camera runs; the camera thread clears it when it stops. */
    public SurfaceTexture.OnFrameAvailableListener surfaceListener;

    /**
     * Filled by getTransformMatrix on every frame and uploaded as uTexMatrix; one array is reused,
     * so nothing is allocated per frame.
     */
    private final float[] texMatrix = new float[16];
    private final FloatBuffer vertexBuffer;
    /**
     * Set and cleared only inside the synchronized startCamera and stopCamera, so a second start
     * while a camera thread exists returns early.
     */
    private PlayerHandler cameraHandler;
    private int textureId;
    /**
     * Stays 0 when GL could not create or link the program; onDrawFrame then draws only the black
     * clear.
     */
    private int program;
    private int viewWidth;
    private int viewHeight;

    public CameraPreviewView(Context context) {
        this(context, null);
    }

    public CameraPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // GLES20's vertex pointer calls read client memory from a direct buffer in native byte
        // order; 16 floats of 4 bytes each give 64 bytes.
        vertexBuffer = ByteBuffer.allocateDirect(VERTICES.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        vertexBuffer.put(VERTICES).position(0);
        // Read once at construction and used for the rest of the view's life.
        sensorOrientation = frontSensorOrientation();
        // Version 2 is needed for the GLES20 shaders and calls used below.
        setEGLContextClientVersion(2);
        setRenderer(this);
        // The view redraws only when requestRender is called, not continuously.
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    private static int frontSensorOrientation() {
        try {
            Camera.CameraInfo info = new Camera.CameraInfo();
            // Stops at the first front-facing camera, reusing one CameraInfo for every index; with
            // no front camera the method falls through to 0.
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    return info.orientation;
                }
            }
        } catch (RuntimeException ignored) {
            // no camera service: keep 0
        }
        return 0;
    }

    @Override
    public void onPause() {
        // The camera is stopped and waited on first, so it no longer feeds the SurfaceTexture that
        // is released below.
        stopCamera();
        super.onPause();
        // The GL thread is paused now, so the texture is no longer drawn from.
        SurfaceTexture texture = surfaceTexture;
        // Cleared before release, so a later draw that reads the field sees null rather than a
        // released texture.
        surfaceTexture = null;
        if (texture != null) {
            texture.release();
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // The generated name is bound as GL_TEXTURE_EXTERNAL_OES, not GL_TEXTURE_2D, because
        // SurfaceTexture writes camera frames into an external image.
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        textureId = textures[0];
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        // External textures allow only nearest or linear filtering without mipmaps, and
        // clamp-to-edge wrapping, which these four calls set.
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        program = createProgram();
        // Made on the GL thread, whose current context owns textureId, so updateTexImage must also
        // run on this thread, as it does in onDrawFrame.
        surfaceTexture = new SurfaceTexture(textureId);
        surfaceTexture.setOnFrameAvailableListener(this);
        // onFrameAvailable may arrive on a thread other than the GL thread, so each frame only
        // queues SurfaceSizeRunnable(this, 0) onto the GL thread through queueEvent.
        surfaceListener = st -> queueEvent(new SurfaceSizeRunnable(this, 0));
        // Started only after the texture exists, so the camera thread has a surface to feed; when
        // the GL context is recreated after a pause, this runs again and finds cameraHandler
        // already cleared by stopCamera.
        startCamera();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // Kept for glViewport, so a 1080 by 720 surface makes the quad cover exactly those pixels.
        viewWidth = width;
        viewHeight = height;
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // The clear runs even when no texture or program is ready, so a view that is not ready
        // shows black.
        GLES20.glViewport(0, 0, viewWidth, viewHeight);
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        SurfaceTexture texture = surfaceTexture;
        if (texture == null || program == 0) {
            return;
        }
        // Latches the newest camera frame into textureId; if no new frame arrived since the last
        // draw, the previous image is drawn again.
        texture.updateTexImage();
        texture.getTransformMatrix(texMatrix);
        GLES20.glUseProgram(program);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uTexMatrix"), 1, false, texMatrix, 0);
        int position = GLES20.glGetAttribLocation(program, "aPosition");
        int texCoord = GLES20.glGetAttribLocation(program, "aTexCoord");
        vertexBuffer.position(0);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 16, vertexBuffer);
        GLES20.glEnableVertexAttribArray(position);
        // glVertexAttribPointer reads the buffer's position at the moment of the call: position 0
        // points at the first x, y and position 2 at the first s, t, and with the 16-byte stride
        // both attributes advance one vertex at a time.
        vertexBuffer.position(2);
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 16, vertexBuffer);
        GLES20.glEnableVertexAttribArray(texCoord);
        // Four strip vertices make two triangles, (-1,-1) (1,-1) (-1,1) and (1,-1) (-1,1) (1,1),
        // which together cover the whole viewport.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(texCoord);
    }

    @Override
    public void onFrameAvailable(SurfaceTexture st) {
        // Read into a local once, because the field may be cleared from another thread between the
        // check and the call.
        SurfaceTexture.OnFrameAvailableListener listener = surfaceListener;
        if (listener != null) {
            listener.onFrameAvailable(st);
        }
    }

    /** Starts the camera thread and asks it to open the camera for the surface size. */
    private synchronized void startCamera() {
        if (cameraHandler != null) {
            return;
        }
        // A one-slot array that serves both as the box the new thread puts its handler in and as
        // the lock both threads wait and notify on.
        final PlayerHandler[] holder = new PlayerHandler[1];
        Thread thread = new Thread(() -> {
            // The handler has to be created after Looper.prepare so that it binds to this thread's
            // looper, and the messages it receives then run on the camera thread.
            Looper.prepare();
            PlayerHandler handler = new PlayerHandler();
            handler.setTarget(new CameraHolder(this));
            synchronized (holder) {
                holder[0] = handler;
                holder.notifyAll();
            }
            // Blocks for the life of the thread, processing the camera messages sent to the
            // handler.
            Looper.loop();
        }, "CameraThread");
        thread.start();
        synchronized (holder) {
            // The wait sits in a loop so that spurious wakeups wait again; if the caller is
            // interrupted, its flag is restored and cameraHandler stays null, so no open message
            // is sent.
            while (holder[0] == null) {
                try {
                    holder.wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
        cameraHandler = holder[0];
        // Message what 1 carries the width in arg1 and the height in arg2, 480 and 480 by default.
        cameraHandler.obtainMessage(1, surfaceWidth, surfaceHeight).sendToTarget();
    }

    /** Releases the camera (waiting for it if one was opened) and ends the camera thread. */
    private synchronized void stopCamera() {
        PlayerHandler handler = cameraHandler;
        // Cleared before waiting, so the next startCamera sees null and can start a new thread.
        cameraHandler = null;
        if (handler != null) {
            handler.stopAndWait(true);
        }
    }

    private static int createProgram() {
        int vertex = loadShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER);
        int fragment = loadShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER);
        int program = GLES20.glCreateProgram();
        // A zero handle means GL could not create a program, and onDrawFrame treats 0 as nothing
        // to draw.
        if (program == 0) {
            return 0;
        }
        GLES20.glAttachShader(program, vertex);
        GLES20.glAttachShader(program, fragment);
        GLES20.glLinkProgram(program);
        int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        // If linking fails, the program is deleted and 0 is returned, which onDrawFrame treats as
        // not ready.
        if (status[0] != GLES20.GL_TRUE) {
            GLES20.glDeleteProgram(program);
            return 0;
        }
        return program;
    }

    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        // The compile status is not read here, so a failed compile shows up only as a failed link
        // in createProgram.
        GLES20.glCompileShader(shader);
        return shader;
    }
}
