/*
 * Holds the render thread's EGL objects, starting at EGL's "none" values so that release can tell
 * whether a display was ever set up. checkEglError turns a pending EGL error into an exception.
 */
package com.rallevex.recgo

import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLContext
import android.opengl.EGLDisplay

/**
 * The render thread's EGL display, context and config; GlRenderThread sets them up on its own
 * thread and [release]s them when its last surface goes.
 */
class EglCore {
    var eglDisplay: EGLDisplay? = EGL14.EGL_NO_DISPLAY
    var eglContext: EGLContext? = EGL14.EGL_NO_CONTEXT
    var eglConfig: EGLConfig? = null

    /** A recordable RGBA8888 config for GLES [version], or null. */
    fun getConfig(version: Int): EGLConfig? = EglHelper.chooseConfig(eglDisplay, version)

    fun release() {
        // When no display was set, the teardown is skipped, so a second release only resets the
        // fields.
        if (eglDisplay != EGL14.EGL_NO_DISPLAY) {
            // The context is unbound from this thread before it is destroyed; the thread's EGL
            // state is then released and the display terminated.
            EGL14.eglMakeCurrent(eglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT)
            EGL14.eglDestroyContext(eglDisplay, eglContext)
            EGL14.eglReleaseThread()
            EGL14.eglTerminate(eglDisplay)
        }
        eglDisplay = EGL14.EGL_NO_DISPLAY
        eglContext = EGL14.EGL_NO_CONTEXT
        eglConfig = null
    }

    companion object {
        @JvmStatic
        fun checkEglError(msg: String) {
            // eglGetError returns the last error of the calling thread, so this must run on the
            // thread that made the EGL call.
            val error = EGL14.eglGetError()
            if (error != EGL14.EGL_SUCCESS) {
                // The code is written in hex, the form in which EGL's header lists its error
                // values.
                throw RuntimeException(msg + ": EGL error: 0x" + Integer.toHexString(error))
            }
        }
    }
}
