/*
 * Renders a full-screen background into a pooled framebuffer sized to the visible screen. The
 * program kind comes from config.backgroundBlurable, and the shader class the resource manager
 * returns decides what is bound: a color for ColorShaderProgram, a texture unit for
 * SingleLineText, or a radial blur of the incoming frame for RadialBlurProgram. config must be set
 * before draw() runs.
 */
package com.rallevex.recgo;

import android.opengl.GLES20;
import android.opengl.Matrix;

public final class BackgroundRenderStep extends GlFilter {
    /**
     * Must be non-null before getFilterType() or draw() runs, because both read it.
     */
    public BackgroundParams config;

    public BackgroundRenderStep(GlResourceManager glResourceManager, FramebufferPool clipDao, BufferHandle bufferHandle) {
        super(glResourceManager, clipDao, bufferHandle);
    }

    @Override
    public int getFilterType() {
        // Kind 4 when the background is blurable, else 6; draw() passes this value to
        // acquireProgram() to pick the program.
        return this.config.backgroundBlurable ? 4 : 6;
    }

    @Override
    public FramebufferTexture process(FilterInput filterInput) {
        return this.draw(filterInput);
    }

    @Override
    public final FramebufferTexture draw(FilterInput filterInput) {
        // Only framebuffer input is accepted, because the blur path reads its texture; any other
        // input throws IllegalStateException.
        if (!(filterInput instanceof FramebufferTexture)) {
            throw new IllegalStateException("\u4ec5\u652f\u6301framebuffer \u7c7b\u578b");
        }
        // The output size follows the visible screen, not the input texture.
        int width = ScreenLayoutConfig.getVisibleWidth();
        int height = ScreenLayoutConfig.getVisibleHeight();
        FramebufferTexture framebuffer = this.bufferPool.obtain(width, height);
        framebuffer.bindFramebuffer();
        DateUtils2.checkGlError("background bind buffer");
        int programKind = this.getFilterType();
        GlResourceManager resourceManager = this.resourceManager;
        ShaderProgram2 program = resourceManager.acquireProgram(programKind);
        if (program instanceof ColorShaderProgram) {
            ((ColorShaderProgram) program).color = this.config.backgroundColor;
            program.useProgram(MatrixDrawable.IDENTITY);
        } else if (program instanceof SingleLineText) {
            program.useProgram(MatrixDrawable.IDENTITY);
            this.config.getClass();
            GLES20.glActiveTexture(33984);
            GLES20.glBindTexture(3553, -1);
            TextureShaderProgram textureProgram = (SingleLineText) program;
            GLES20.glUniform1i(textureProgram.textureLocation, 0);
            DateUtils2.checkGlError("bing background rgb texture " + textureProgram.textureLocation + " -1");
        } else {
            if (!(program instanceof RadialBlurProgram)) {
                throw new IllegalStateException("Check failed.");
            }
            // Identity matrix scaled by 2 in x and y. The per-axis step is 4 texels, so a
            // 1080x1920 input gives about 0.0037 and 0.0021.
            float[] matrix = new float[16];
            Matrix.setIdentityM(matrix, 0);
            Matrix.scaleM(matrix, 0, 2f, 2f, 1f);
            TextureInfo textureSpec = ((FramebufferTexture) filterInput).textureSpec;
            program.useProgram(new RadialBlurParameters(4f / textureSpec.width, 4f / textureSpec.height, matrix));
            // 33984 is GL_TEXTURE0: the input frame's texture goes on unit 0, and the sampler
            // uniform is pointed at that unit.
            GLES20.glActiveTexture(33984);
            GLES20.glBindTexture(textureSpec.type, textureSpec.id);
            TextureShaderProgram textureProgram = (RadialBlurProgram) program;
            GLES20.glUniform1i(textureProgram.textureLocation, 0);
            DateUtils2.checkGlError("bing background blur texture " + textureProgram.textureLocation + " " + textureSpec.id);
        }
        this.arrayBufferHandle.bind(program);
        DateUtils2.checkGlError("background arrayBuffer bind");
        // Draws 6 unsigned-short indices as triangles from the bound buffers, which makes two
        // triangles covering the quad.
        GLES20.glDrawElements(4, 6, 5123, 0);
        DateUtils2.checkGlError("background draw");
        // Restores the default framebuffer before the program is released, so later drawing does
        // not land in the returned buffer.
        GLES20.glBindFramebuffer(36160, 0);
        resourceManager.releaseProgram(program);
        GlFilter.unbindAll();
        DateUtils2.checkGlError("before background arrayBuffer unbind");
        // 34962 is GL_ARRAY_BUFFER; unbinding it leaves no vertex buffer bound for the next step.
        GLES20.glBindBuffer(34962, 0);
        DateUtils2.checkGlError("background arrayBuffer unbind");
        return framebuffer;
    }
}
