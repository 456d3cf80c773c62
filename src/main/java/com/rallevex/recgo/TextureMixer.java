/*
 * Blends two input textures into one output with a transition shader chosen from MixParams. It
 * renders into a pooled framebuffer when useFramebuffer is set; otherwise it renders straight to
 * the default framebuffer after setting the viewport and clear colour from ScreenLayoutConfig.
 * After drawing it returns both inputs to the pool, resets blending, buffer and texture bindings,
 * and releases the program. It then returns the output target, so callers must not use the inputs
 * afterwards.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.opengl.GLES20;

public final class TextureMixer {
    public final BufferHandle bufferHandle;
    public final FramebufferPool framebufferPool;
    public boolean useFramebuffer;
    public final GlResourceManager shaderPool;

    public TextureMixer(GlResourceManager shaderPool, FramebufferPool framebufferPool, BufferHandle bufferHandle) {
        Intrinsics.checkNotNullParameter(bufferHandle, "bufferHandle");
        this.shaderPool = shaderPool;
        this.framebufferPool = framebufferPool;
        this.bufferHandle = bufferHandle;
    }

    public final FramebufferTexture mix(FramebufferTexture firstInputBuffer, FramebufferTexture secondInputBuffer, MixParams params) {
        TextureInfo firstTexture = firstInputBuffer.textureSpec;
        int textureTarget = firstTexture.type;
        Intrinsics.checkNotNullParameter(secondInputBuffer, "secondInputBuffer");
        TextureInfo secondTexture = secondInputBuffer.textureSpec;
        int textureTarget2 = secondTexture.type;
        float f = params.amount;
        DateUtils2.checkGlError("mix before");
        FramebufferTexture FRAMEBUFFER_DEFAULT;
        if (this.useFramebuffer) {
            // The pooled target is sized to the visible area and bound before any draw, so every
            // draw below lands in it.
            FRAMEBUFFER_DEFAULT = this.framebufferPool.obtain(ScreenLayoutConfig.getVisibleWidth(), ScreenLayoutConfig.getVisibleHeight());
            FRAMEBUFFER_DEFAULT.bindFramebuffer();
        } else {
            GLES20.glViewport(ScreenLayoutConfig.marginLeft, ScreenLayoutConfig.marginTop, ScreenLayoutConfig.getVisibleWidth(), ScreenLayoutConfig.getVisibleHeight());
            GLES20.glClearColor(ScreenLayoutConfig.red, ScreenLayoutConfig.green, ScreenLayoutConfig.blue, ScreenLayoutConfig.alpha);
            // Clears the color and depth buffers
            GLES20.glClear(16640);
            FRAMEBUFFER_DEFAULT = FramebufferTexture.DEFAULT;
        }
        GLES20.glEnable(3042);
        // The destination factor is GL_ONE_MINUS_SRC_ALPHA, so what is already drawn shows through
        // where the new fragment is transparent; the source factor comes from the params.
        GLES20.glBlendFunc(params.srcBlend, 771);
        int mode = params.mode;
        ShaderProgram2 shaderProgram;
        // An amount of exactly 0 ignores the mode and uses program 1 without setting any progress.
        if (f == 0.0f) {
            shaderProgram = this.shaderPool.acquireProgram(1);
            shaderProgram.useProgram(MatrixDrawable.IDENTITY);
        } else {
            // Modes 11 and 12 share program 7, with the start colour opaque black (-16777216 as an
            // ARGB int) for 11 and opaque white (-1) for 12.
            if (11 <= mode && mode < 13) {
                shaderProgram = this.shaderPool.acquireProgram(7);
                if (!(shaderProgram instanceof SolidColorEffect)) {
                    throw new IllegalStateException("Check failed.");
                }
                ((SolidColorEffect) shaderProgram).startColor = mode == 11 ? -16777216 : -1;
            } else if (13 <= mode && mode < 17) {
                // Modes 13 to 16 share program 8 and become a direction from 1 to 4, so mode 15
                // gives direction 3. Any other mode is used directly as the program id.
                shaderProgram = this.shaderPool.acquireProgram(8);
                if (!(shaderProgram instanceof ShaderEffect)) {
                    throw new IllegalStateException("Check failed.");
                }
                mode -= 12;
                ((ShaderEffect) shaderProgram).direction = mode;
            } else {
                shaderProgram = this.shaderPool.acquireProgram(mode);
            }
            // Every program picked for a non-zero amount must accept a progress value; any other
            // type throws IllegalStateException before any draw call.
            if (!(shaderProgram instanceof ProgressShaderProgram)) {
                throw new IllegalStateException("Check failed.");
            }
            ((ProgressShaderProgram) shaderProgram).progress = f;
            shaderProgram.useProgram(MatrixDrawable.IDENTITY);
        }
        this.bufferHandle.bind(shaderProgram);
        // A single-texture program draws each input that isn't the DEFAULT target as its own quad
        // on texture unit 0, the second over the first, so blending does the mixing. Six
        // unsigned-short indices make the two triangles of the quad.
        if (shaderProgram instanceof TextureShaderProgram) {
            TextureShaderProgram shaderProgram2 = (TextureShaderProgram) shaderProgram;
            FramebufferTexture DEFAULT = FramebufferTexture.DEFAULT;
            if (firstInputBuffer != DEFAULT) {
                GLES20.glActiveTexture(33984);
                GLES20.glBindTexture(textureTarget, firstTexture.id);
                GLES20.glUniform1i(shaderProgram2.textureLocation, 0);
                GLES20.glDrawElements(4, 6, 5123, 0);
            }
            if (secondInputBuffer != DEFAULT) {
                GLES20.glActiveTexture(33984);
                GLES20.glBindTexture(textureTarget2, secondTexture.id);
                GLES20.glUniform1i(shaderProgram2.textureLocation, 0);
                GLES20.glDrawElements(4, 6, 5123, 0);
            }
        } else {
            // Otherwise the program must sample both inputs in one draw, the first on unit 0 and
            // the second on unit 1.
            if (!(shaderProgram instanceof DualTextureProgram)) {
                throw new IllegalStateException("Check failed.");
            }
            GLES20.glActiveTexture(33984);
            GLES20.glBindTexture(textureTarget, firstTexture.id);
            DualTextureProgram shaderProgram3 = (DualTextureProgram) shaderProgram;
            GLES20.glUniform1i(shaderProgram3.firstTextureHandle, 0);
            GLES20.glActiveTexture(33985);
            GLES20.glBindTexture(textureTarget2, secondTexture.id);
            GLES20.glUniform1i(shaderProgram3.secondTextureHandle, 1);
            GLES20.glDrawElements(4, 6, 5123, 0);
        }
        if (this.useFramebuffer) {
            // Rebinds the default framebuffer so that later drawing doesn't go into the pooled
            // output.
            GLES20.glBindFramebuffer(36160, 0);
        }
        // Both inputs go back to the pool only here, after the draw calls above have used them.
        this.framebufferPool.recycle(firstInputBuffer);
        this.framebufferPool.recycle(secondInputBuffer);
        GLES20.glDisable(3042);
        GLES20.glBindBuffer(34962, 0);
        GLES20.glBindBuffer(34963, 0);
        GLES20.glBindTexture(3553, 0);
        this.shaderPool.releaseProgram(shaderProgram);
        DateUtils2.checkGlError("mix release");
        return FRAMEBUFFER_DEFAULT;
    }
}
