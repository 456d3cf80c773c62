/*
 * Holds an EGL surface, the core that made it and the Surface behind it. release destroys the EGL
 * side first, then the Surface if it is owned. A second call does nothing more, since each step
 * clears its own state.
 */
package com.rallevex.recgo

import android.opengl.EGL14
import android.opengl.EGLSurface
import android.view.Surface

/** The EGL window surface the render thread draws a player's frames to. */
class WindowSurface {
    /**
     * Must be set before release meets a live EGL surface; otherwise the lateinit access throws.
     */
    lateinit var eglCore: EglCore
    var eglSurface: EGLSurface? = EGL14.EGL_NO_SURFACE
    var surface: Surface? = null
    /** Whether [release] also releases [surface]. */
    var releaseSurface = false

    fun release() {
        if (eglSurface != EGL14.EGL_NO_SURFACE) {
            EGL14.eglDestroySurface(eglCore.eglDisplay, eglSurface)
            eglSurface = EGL14.EGL_NO_SURFACE
        }
        if (releaseSurface) {
            surface?.release()
        }
        // Cleared even when the Surface is not owned, so this object stops pointing at a Surface
        // that its owner releases.
        surface = null
    }
}
