package com.rallevex.recgo;

import android.opengl.GLES20;
import android.opengl.Matrix;

/**
 * Draws the background into a screen-size framebuffer, either as a solid color or a blurred copy
 * of the input.
 */
public final class BackgroundRenderStep extends GlFilter {
    public BackgroundParams config;

    public BackgroundRenderStep(GlResourceManager glResourceManager, ClipDao clipDao, BufferHandle bufferHandle) {
        super(glResourceManager, clipDao, bufferHandle);
    }

    @Override
    public int getBufferKind() {
        // The buffer kind picks the program: 4 when the background is blurable, otherwise 6.
        return this.config.backgroundBlurable ? 4 : 6;
    }

    @Override
    public FramebufferTexture process(FilterInput filterInput) {
        return this.renderBackground(filterInput);
    }

    @Override
    public final FramebufferTexture renderBackground(FilterInput filterInput) {
        if (!(filterInput instanceof FramebufferTexture)) {
            // Only framebuffer inputs are accepted; any other input throws.
            throw new IllegalStateException("\u4ec5\u652f\u6301framebuffer \u7c7b\u578b");
        }
        int width = ScreenLayoutConfig.getVisibleWidth();
        int height = ScreenLayoutConfig.getVisibleHeight();
        FramebufferTexture framebuffer = this.framebufferPool.obtain(width, height);
        framebuffer.bindFramebuffer();
        DateUtils2.log("background bind buffer");
        int programKind = this.getBufferKind();
        GlResourceManager resourceManager = this.resourceManager;
        GlProgram program = resourceManager.getProgram(programKind);
        if (program instanceof ColorShaderProgram) {
            ((ColorShaderProgram) program).color = this.config.backgroundColor;
            program.applyParameters(MatrixDrawable.IDENTITY);
        } else if (program instanceof SingleLineText) {
            program.applyParameters(MatrixDrawable.IDENTITY);
            this.config.getClass();
            GLES20.glActiveTexture(33984);
            // Binds texture -1 to unit 0 for the texture program.
            GLES20.glBindTexture(3553, -1);
            TextureShaderProgram textureProgram = (SingleLineText) program;
            GLES20.glUniform1i(textureProgram.textureLocation, 0);
            DateUtils2.log("bing background rgb texture " + textureProgram.textureLocation + " -1");
        } else {
            if (!(program instanceof BlurShaderProgram)) {
                throw new IllegalStateException("Check failed.");
            }
            float[] matrix = new float[16];
            Matrix.setIdentityM(matrix, 0);
            // Scales the quad by 2 in x and y.
            Matrix.scaleM(matrix, 0, 2f, 2f, 1f);
            TextureSpec textureSpec = ((FramebufferTexture) filterInput).textureSpec;
            // Sampling step is 4 texels, as a fraction of the input size, e.g. 4/1080 across a
            // width of 1080.
            program.applyParameters(new ScaleParams(4f / textureSpec.width, 4f / textureSpec.height, matrix));
            GLES20.glActiveTexture(33984);
            GLES20.glBindTexture(textureSpec.target, textureSpec.textureId);
            TextureShaderProgram textureProgram = (BlurShaderProgram) program;
            GLES20.glUniform1i(textureProgram.textureLocation, 0);
            DateUtils2.log("bing background blur texture " + textureProgram.textureLocation + " " + textureSpec.textureId);
        }
        this.bufferHandle.bind(program);
        DateUtils2.log("background arrayBuffer bind");
        // Draws two triangles, 6 unsigned-short indices, from the bound element buffer.
        GLES20.glDrawElements(4, 6, 5123, 0);
        DateUtils2.log("background draw");
        // Restores the default framebuffer before the program is returned, so later drawing does
        // not land in this buffer.
        GLES20.glBindFramebuffer(36160, 0);
        resourceManager.releaseProgram(program);
        GlFilter.unbind();
        DateUtils2.log("before background arrayBuffer unbind");
        GLES20.glBindBuffer(34962, 0);
        DateUtils2.log("background arrayBuffer unbind");
        return framebuffer;
    }
}
