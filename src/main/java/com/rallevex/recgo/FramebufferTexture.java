/*
 * Wraps a texture so it can be rendered into through an OpenGL ES framebuffer that is created on
 * first use. bindFramebuffer generates the framebuffer once and attaches the texture as colour
 * attachment 0. On every call it then binds the framebuffer, sizes the viewport to the texture and
 * clears it to transparent black. Width and height come straight from the texture description, and
 * every call must run on a thread with a current GL context.
 */
package com.rallevex.recgo;

import android.opengl.GLES20;

public final class FramebufferTexture implements FilterInput {
    public static final FramebufferTexture DEFAULT = new FramebufferTexture(TextureInfo.UNSET);
    /**
     * -1 means no framebuffer has been generated yet; once an id is set it is reused on every
     * later bind, even after a failed completeness check.
     */
    public int framebufferId;
    public final TextureInfo textureSpec;

    public FramebufferTexture(TextureInfo textureInfo) {
        this.textureSpec = textureInfo;
        this.framebufferId = -1;
    }

    public final void bindFramebuffer() {
        if (this.framebufferId == -1) {
            int i = this.textureSpec.id;
            int[] iArr = {2};
            GLES20.glBindTexture(this.textureSpec.type, i);
            GLES20.glGenFramebuffers(1, iArr, 0);
            this.framebufferId = iArr[0];
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, iArr[0]);
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, i, 0);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        }
        int framebufferId = this.framebufferId;
        // Id 0 is GL's default framebuffer, so an id of 0 or below is rejected instead of silently
        // drawing to the screen.
        if (framebufferId <= 0) {
            throw new IllegalArgumentException("FrameBuffer < 0");
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferId);
        int iGlCheckFramebufferStatus = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER);
        if (iGlCheckFramebufferStatus == GLES20.GL_FRAMEBUFFER_COMPLETE) {
            GLES20.glViewport(0, 0, getWidth(), getHeight());
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            return;
        }
        // When the framebuffer is incomplete, the default framebuffer is rebound before throwing,
        // so the failed one does not stay bound for the caller's next draw.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        throw new IllegalStateException("can't bind framebuffer while texture is valid");
    }

    @Override // com.rallevex.recgo.FilterInput
    public int getHeight() {
        return this.textureSpec.height;
    }

    @Override // com.rallevex.recgo.FilterInput
    public int getWidth() {
        return this.textureSpec.width;
    }
}
