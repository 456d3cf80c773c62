/*
 * Tracks one GL texture's id, size and sampling target, and lazily makes the SurfaceTexture and
 * the matrix an external texture needs. The SurfaceTexture comes from FrameTicker kind 9, which
 * resets frameAvailable and dirty first. release frees the SurfaceTexture only if one was made,
 * then asks the owner's render thread to delete the id.
 */
package com.rallevex.recgo

import android.graphics.SurfaceTexture
import android.opengl.GLES11Ext
import android.opengl.GLES20

/**
 * One texture of the render thread. An uploaded bitmap is [external] and sampled as GL_TEXTURE_2D;
 * any other texture is the GL_TEXTURE_EXTERNAL_OES target a decoder draws into through
 * [surfaceTextureLazy], whose transform lands in [matrixLazy].
 */
class GlTexture @JvmOverloads constructor(
    @JvmField val id: Int,
    @JvmField val external: Boolean = false
) {
    @JvmField var width = 0
    @JvmField var height = 0
    @JvmField var scale = 1f
    @JvmField val target = if (external) GLES20.GL_TEXTURE_2D else GLES11Ext.GL_TEXTURE_EXTERNAL_OES

    /** The render thread that made the texture and deletes it. */
    @JvmField var owner: GlRenderThread? = null

    /**
     * Volatile, so a write on one thread is seen by others without locking.
     */
    @Volatile @JvmField var frameAvailable = false
    @Volatile @JvmField var dirty = false

    val matrixLazy: Lazy<FloatArray> = lazy { FloatArray(16) }
    val surfaceTextureLazy: Lazy<SurfaceTexture> = lazy { FrameTicker(9, this).invoke() as SurfaceTexture }

    /** Frees the SurfaceTexture, if one was made, and has the render thread delete the texture. */
    fun release() {
        if (surfaceTextureLazy.isInitialized()) {
            surfaceTextureLazy.value.release()
        }
        // With no owner or no handler, the chain stops and no delete message is sent.
        owner?.handler?.obtainMessage(GlRenderThread.MSG_DESTROY_TEXTURE, id)?.sendToTarget()
    }

    override fun toString(): String = "GlTexture(id=$id, width=$width, height=$height, external=$external)"
}
