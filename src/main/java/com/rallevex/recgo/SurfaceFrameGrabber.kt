/*
 * Captures decoded video frames as Bitmaps through an offscreen OpenGL ES 2 surface. The
 * constructor sets up EGL, an external texture, and a SurfaceTexture whose Surface a decoder
 * writes to; the frame-available callback flags each new image under a lock. For each frame, a
 * caller runs awaitFrame, drawFrame and grabBitmap in that order on the constructing thread.
 * release frees the Surface, the texture and the EGL objects.
 */
package com.rallevex.recgo

import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLSurface
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.view.Surface
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * An offscreen EGL surface of [width] x [height] that a decoder renders into through [surface].
 * The decoded frame is drawn scaled to [frameWidth] x [frameHeight], centred, so it covers the
 * target, and read back as a Bitmap. Its EGL context is current on the thread that makes it.
 */
class SurfaceFrameGrabber(
    val frameWidth: Int,
    val frameHeight: Int,
    val width: Int,
    val height: Int
) : SurfaceTexture.OnFrameAvailableListener {
    /**
     * The NO_ values mark EGL as not set up, and release checks the display against them.
     */
    private var eglDisplay: EGLDisplay = EGL14.EGL_NO_DISPLAY
    private var eglContext: EGLContext = EGL14.EGL_NO_CONTEXT
    private var eglSurface: EGLSurface = EGL14.EGL_NO_SURFACE
    private val textureId: Int
    private val program: Int
    private val surfaceTexture: SurfaceTexture
    /**
     * Texture transform that awaitFrame fills and drawFrame passes to the vertex shader.
     */
    private val stMatrix = FloatArray(16)

    // x, y, s, t per corner; y is flipped against t so glReadPixels returns the top row first.
    private val quad = ByteBuffer.allocateDirect(16 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer().apply {
        // The corners come in strip order (top-left, top-right, bottom-left, bottom-right), so
        // four vertices make two triangles that cover the viewport; each vertex takes 16 bytes.
        put(floatArrayOf(-1f, 1f, 0f, 0f, 1f, 1f, 1f, 0f, -1f, -1f, 0f, 1f, 1f, -1f, 1f, 1f))
        position(0)
    }
    private val frameLock = Object()
    /**
     * Set by the frame callback and cleared by awaitFrame, both under frameLock.
     */
    private var frameAvailable = false
    var surface: Surface? = null
        private set

    init {
        // EGL setup comes first because every GL call below needs a current context.
        eglSetup()
        val textures = IntArray(1)
        GLES20.glGenTextures(1, textures, 0)
        textureId = textures[0]
        // SurfaceTexture fills an external OES texture, not an ordinary 2D one.
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId)
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
        program = createProgram()
        surfaceTexture = SurfaceTexture(textureId)
        surfaceTexture.setOnFrameAvailableListener(this)
        surface = Surface(surfaceTexture)
    }

    private fun eglSetup() {
        eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
        val version = IntArray(2)
        if (!EGL14.eglInitialize(eglDisplay, version, 0, version, 1)) {
            throw RuntimeException("unable to initialize EGL14")
        }
        // Eight bits per RGBA channel matches the 4 bytes per pixel that grabBitmap reads back.
        val attribs = intArrayOf(
            EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8, EGL14.EGL_ALPHA_SIZE, 8,
            EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT,
            EGL14.EGL_NONE
        )
        val configs = arrayOfNulls<EGLConfig>(1)
        val count = IntArray(1)
        if (!EGL14.eglChooseConfig(eglDisplay, attribs, 0, configs, 0, 1, count, 0) || count[0] == 0) {
            throw RuntimeException("unable to find an EGL config for the frame grabber")
        }
        eglContext = EGL14.eglCreateContext(
            eglDisplay, configs[0], EGL14.EGL_NO_CONTEXT,
            intArrayOf(EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE), 0
        )
        eglSurface = EGL14.eglCreatePbufferSurface(
            eglDisplay, configs[0], intArrayOf(EGL14.EGL_WIDTH, width, EGL14.EGL_HEIGHT, height, EGL14.EGL_NONE), 0
        )
        // The context is current on this thread only, so all later GL calls and updateTexImage
        // have to run on it.
        if (!EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)) {
            throw RuntimeException("eglMakeCurrent failed")
        }
    }

    /**
     * The callback can arrive on another thread, so the flag is set under the lock and any waiter
     * is woken.
     */
    override fun onFrameAvailable(st: SurfaceTexture) {
        synchronized(frameLock) {
            frameAvailable = true
            frameLock.notifyAll()
        }
    }

    /** Waits up to 2.5 s for the frame the decoder rendered and latches it. */
    fun awaitFrame() {
        synchronized(frameLock) {
            // A frame that arrived before the call is already flagged and needs no wait.
            if (!frameAvailable) {
                frameLock.wait(2500)
                if (!frameAvailable) {
                    throw RuntimeException("frame wait timed out")
                }
            }
            // Clearing the flag makes the next call wait for a newer frame.
            frameAvailable = false
        }
        // Latches the newest image into the texture, which needs the EGL context to be current.
        surfaceTexture.updateTexImage()
        surfaceTexture.getTransformMatrix(stMatrix)
    }

    /** Draws the latched frame, flipped so that the read-back rows run top to bottom. */
    fun drawFrame() {
        // The whole surface is cleared to black first, so any part outside the frame's viewport
        // stays black.
        GLES20.glViewport(0, 0, width, height)
        GLES20.glClearColor(0f, 0f, 0f, 1f)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        // Centres by integer halves: width 320 with frameWidth 400 gives x = -40, cropping 40
        // pixels on each side, while frameWidth 280 gives x = 20 and 20-pixel black bars.
        GLES20.glViewport((width - frameWidth) / 2, (height - frameHeight) / 2, frameWidth, frameHeight)
        GLES20.glUseProgram(program)
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId)
        val position = GLES20.glGetAttribLocation(program, "aPosition")
        val texCoord = GLES20.glGetAttribLocation(program, "aTexCoord")
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uSTMatrix"), 1, false, stMatrix, 0)
        // The 16-byte stride is one vertex. position(0) picks the x,y floats and position(2) the
        // s,t floats, and each pointer uses the buffer position at the moment of its call.
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 16, quad.position(0))
        GLES20.glEnableVertexAttribArray(position)
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 16, quad.position(2))
        GLES20.glEnableVertexAttribArray(texCoord)
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0)
    }

    /**
     * Reads the surface as last drawn, so drawFrame has to come first; 320 by 240 pixels needs
     * 307200 bytes.
     */
    fun grabBitmap(): Bitmap {
        val pixels = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.LITTLE_ENDIAN)
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels)
        // copyPixelsFromBuffer reads from the buffer's position, so the position goes back to 0.
        pixels.rewind()
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // GL returns RGBA bytes per pixel, the same byte order ARGB_8888 keeps in memory, so the
        // bytes copy unchanged.
        bitmap.copyPixelsFromBuffer(pixels)
        return bitmap
    }

    fun release() {
        surface?.release()
        surface = null
        surfaceTexture.release()
        // After one release the display is NO_DISPLAY, so a second call skips the EGL teardown.
        if (eglDisplay != EGL14.EGL_NO_DISPLAY) {
            EGL14.eglMakeCurrent(eglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT)
            EGL14.eglDestroySurface(eglDisplay, eglSurface)
            EGL14.eglDestroyContext(eglDisplay, eglContext)
            EGL14.eglReleaseThread()
            EGL14.eglTerminate(eglDisplay)
        }
        eglDisplay = EGL14.EGL_NO_DISPLAY
        eglContext = EGL14.EGL_NO_CONTEXT
        eglSurface = EGL14.EGL_NO_SURFACE
    }

    private fun createProgram(): Int {
        val program = GLES20.glCreateProgram()
        GLES20.glAttachShader(program, compile(GLES20.GL_VERTEX_SHADER, VERTEX))
        GLES20.glAttachShader(program, compile(GLES20.GL_FRAGMENT_SHADER, FRAGMENT))
        GLES20.glLinkProgram(program)
        return program
    }

    private fun compile(type: Int, code: String): Int {
        val shader = GLES20.glCreateShader(type)
        GLES20.glShaderSource(shader, code)
        GLES20.glCompileShader(shader)
        return shader
    }

    companion object {
        /**
         * The vertex shader passes positions through unchanged and maps texture coordinates
         * through uSTMatrix. The fragment shader samples the external texture, which needs the
         * extension line.
         */
        private const val VERTEX = "uniform mat4 uSTMatrix;\n" +
            "attribute vec4 aPosition;\n" +
            "attribute vec4 aTexCoord;\n" +
            "varying vec2 vTexCoord;\n" +
            "void main() {\n" +
            "  gl_Position = aPosition;\n" +
            "  vTexCoord = (uSTMatrix * aTexCoord).xy;\n" +
            "}\n"
        private const val FRAGMENT = "#extension GL_OES_EGL_image_external : require\n" +
            "precision mediump float;\n" +
            "varying vec2 vTexCoord;\n" +
            "uniform samplerExternalOES sTexture;\n" +
            "void main() {\n" +
            "  gl_FragColor = texture2D(sTexture, vTexCoord);\n" +
            "}\n"

    }
}
