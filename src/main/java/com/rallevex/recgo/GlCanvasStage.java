/*
 * Draws one input buffer into a framebuffer target prepared by the GlFilter base, choosing a
 * shader path by the input's runtime type: an external OES texture, a 2D texture blended with
 * premultiplied alpha, or a solid color. draw stores the chosen kind in inputKind, and
 * getFilterType and getDrawable read it back, so the drawable given to each program matches the
 * input just seen. Each path borrows a program from the resource manager, binds the shared array
 * buffer, draws six indices and hands the program back.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.Matrix;

public final class GlCanvasStage extends GlFilter {
    /**
     * Kind chosen by the last draw: 2 for OES input, 1 otherwise; it starts at 1, so before any
     * draw the flip matrix is used.
     */
    public int inputKind;
    /**
     * Starts as identity and is overwritten with each OES buffer's transform matrix; it is the
     * matrix used for kind 2.
     */
    public final float[] identityMatrix;
    public final float[] flipMatrix;

    public GlCanvasStage(GlResourceManager pipeline, FramebufferPool distortMap, BufferHandle arrayBufferHandle) {
        super(pipeline, distortMap, arrayBufferHandle);
        this.inputKind = 1;
        this.identityMatrix = new float[16];
        this.flipMatrix = new float[16];

        Matrix.setIdentityM(identityMatrix, 0);
        Matrix.setIdentityM(flipMatrix, 0);
        // Scaling Y by -1 makes this a vertical flip, used for every input that is not OES.
        Matrix.scaleM(flipMatrix, 0, 1.0f, -1.0f, 1.0f);
    }

    @Override
    public final int getFilterType() {
        return this.inputKind;
    }

    @Override
    public final MatrixDrawable getDrawable() {
        if (this.inputKind == 2) {
            return new TextureTransformDrawable(this.identityMatrix);
        }
        return new MatrixDrawable(this.flipMatrix);
    }

    @Override
    public final FramebufferTexture draw(FilterInput input) {
        Intrinsics.checkNotNullParameter(input, "buffer");

        FramebufferTexture framebufferTexture = prepareTarget(input);
        DateUtils2.checkGlError(" input canvas bind output");

        int kind;
        if (input instanceof OesBuffer) {
            OesBuffer oesBuffer = (OesBuffer) input;
            float[] matrix = oesBuffer.transformMatrix;

            // The copy uses the source's length, so a transform longer than 16 floats would throw
            // ArrayIndexOutOfBoundsException.
            int length = matrix.length;

            System.arraycopy(matrix, 0, identityMatrix, 0, length);
            kind = 2;
        } else {
            kind = 1;
        }

        // Set before getDrawable is called below, which reads it to pick the OES drawable over the
        // flipped one.
        this.inputKind = kind;

        GlResourceManager pipeline = this.resourceManager;
        BufferHandle obtainArrayBuffer = this.arrayBufferHandle;

        if (kind == 2) {
            OesBuffer oesBuffer = (OesBuffer) input;
            ShaderProgram2 acquireProgram = pipeline.acquireProgram(kind);
            acquireProgram.useProgram(getDrawable());
            int texture = oesBuffer.textureId;
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, texture);
            DateUtils2.checkGlError("input canvas bind texture");

            if (!(acquireProgram instanceof TextureShaderProgram)) {
                throw new IllegalStateException("Check failed.");
            }

            GLES20.glUniform1i(((TextureShaderProgram) acquireProgram).textureLocation, 0);
            obtainArrayBuffer.bind(acquireProgram);
            DateUtils2.checkGlError("input canvas bind vao");
            // Mode 4 is GL_TRIANGLES and 5123 is GL_UNSIGNED_SHORT: six indices from offset 0 draw
            // two triangles.
            GLES20.glDrawElements(4, 6, 5123, 0);
            DateUtils2.checkGlError("input oes canvas draw oes");
            pipeline.releaseProgram(acquireProgram);
        } else if (kind == 1) {
            if (input instanceof VideoSize2) {
                VideoSize2 videoSize2 = (VideoSize2) input;
                GLES20.glEnable(GLES20.GL_BLEND);
                // ONE with ONE_MINUS_SRC_ALPHA composites premultiplied-alpha texels over what the
                // target already holds; blending is disabled again after the draw.
                GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
                ShaderProgram2 acquireProgram2 = pipeline.acquireProgram(this.inputKind);
                acquireProgram2.useProgram(getDrawable());
                int texture2 = videoSize2.orientation;
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture2);
                if (!(acquireProgram2 instanceof TextureShaderProgram)) {
                    throw new IllegalStateException("Check failed.");
                }

                GLES20.glUniform1i(((TextureShaderProgram) acquireProgram2).textureLocation, 0);
                obtainArrayBuffer.bind(acquireProgram2);
                DateUtils2.checkGlError("input rgb canvas bind arraybuffer");
                GLES20.glDrawElements(4, 6, 5123, 0);
                DateUtils2.checkGlError("input rgb canvas draw rgb");
                pipeline.releaseProgram(acquireProgram2);
                GLES20.glDisable(GLES20.GL_BLEND);
            } else if (input instanceof ColorBuffer) {
                ColorBuffer colorBuffer = (ColorBuffer) input;
                ShaderProgram2 acquireProgram3 = pipeline.acquireProgram(6);
                ((ColorShaderProgram) acquireProgram3).color = colorBuffer.color;
                acquireProgram3.useProgram(getDrawable());
                obtainArrayBuffer.bind(acquireProgram3);
                DateUtils2.checkGlError("input color canvas bind arraybuffer");
                GLES20.glDrawElements(4, 6, 5123, 0);
                DateUtils2.checkGlError("input color canvas  draw");
                pipeline.releaseProgram(acquireProgram3);
            }
        }

        // Also reached when the input matched none of the three types; then nothing is drawn and
        // the prepared target is returned as is.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GlFilter.unbindAll();
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        DateUtils2.checkGlError(" input canvas release");

        return framebufferTexture;
    }
}
