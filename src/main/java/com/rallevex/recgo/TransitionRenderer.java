/*
 * Renders an animated transition between two bitmap textures, loaded from the assets t1.webp and
 * t2.webp, with OpenGL ES 2.0 on a GLSurfaceView. onSurfaceChanged uploads a quad's vertices,
 * texture coordinates and indices into three GL buffers and calls createProgram on any current
 * program; onDrawFrame applies a program queued by setProgram, loads textures if needed, sets the
 * shader's progress from a frame counter and draws. The counter runs 0 to 99 and wraps, so
 * progress repeats 0.00 to 0.99 every 100 frames. setProgram makes no GL calls; the program swap
 * happens on the next frame.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import java.nio.Buffer;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.Arrays;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * This class implements our custom renderer. Note that the GL10 parameter passed in is unused for OpenGL ES 2.0
 * renderers -- the static class GLES20 is used instead.
 */
public final class TransitionRenderer implements GLSurfaceView.Renderer {
    public final Context context;

    /**
     * Program in use; while it and pendingProgram are both null, onDrawFrame returns without
     * drawing.
     */
    public ProgressShaderProgram shader;
    /**
     * Set by setProgram and swapped into shader at the start of the next frame.
     */
    public ProgressShaderProgram pendingProgram;
    /**
     * Key of the last queued program; starts at Integer.MIN_VALUE, so a first setProgram with that
     * exact key is ignored.
     */
    public int programKey;
    /**
     * When true, the next frame deletes both textures and reloads them from assets.
     */
    public boolean texturesDirty;
    /**
     * GL texture names; -1 means not loaded.
     */
    public int texture1;
    public int texture2;

    /**
     * GL buffer names from onSurfaceChanged; -1 until then.
     */
    public int vertexBuffer;
    public int texCoordBuffer;
    public int indexBuffer;
    /**
     * Frame index 0 to 99 that drives shader progress.
     */
    public int frameCount;

    /**
     * Client-side data for the three buffers and the matrix passed to useProgram, each read
     * through getValue.
     */
    public final LazyValue vertexData;
    public final LazyValue texCoordData;
    public final LazyValue indexData;
    public final LazyValue texParams;

    /**
     * Every GL handle starts at -1 so the callbacks know nothing has been created yet.
     */
    public TransitionRenderer(Context context) {
        this.context = context;
        this.texture1 = this.texture2 = -1;
        this.vertexBuffer = this.texCoordBuffer = this.indexBuffer = -1;
        this.programKey = Integer.MIN_VALUE;
        this.texturesDirty = true;
        ServiceFactory vec4Factory = new ServiceFactory(12);
        this.vertexData = new LazyValue(vec4Factory);
        ServiceFactory texCoordsFactory = new ServiceFactory(13);
        this.texCoordData = new LazyValue(texCoordsFactory);
        ServiceFactory indexFactory = new ServiceFactory(14);
        this.indexData = new LazyValue(indexFactory);
        ServiceFactory matrixFactory = new ServiceFactory(15);
        this.texParams = new LazyValue(matrixFactory);
    }

    @Override
    public final void onDrawFrame(GL10 gl10) {
        try {
            ShaderProgram2 shaderProgram;
            // No program has been supplied yet, so nothing is drawn and the screen is not even
            // cleared.
            if (this.shader == null && this.pendingProgram == null) {
                return;
            }
            // The old program is deleted on the GL thread before the queued one replaces it and
            // the queue is cleared.
            if (this.pendingProgram != null) {
                shaderProgram = this.shader;
                if (shaderProgram != null) {
                    GLES20.glDeleteProgram(shaderProgram.programHandle);
                }
                ProgressShaderProgram pendingProgram = this.pendingProgram;
                Intrinsics.checkNotNull(pendingProgram);
                this.shader = pendingProgram;
                this.pendingProgram = null;
            }
            shaderProgram = this.shader;
            if (shaderProgram == null) {
                Intrinsics.throwUninitializedPropertyAccessException("shader");
                throw null;
            }
            // -1 means not yet created; a program queued after onSurfaceChanged gets createProgram
            // here on its first frame.
            if (shaderProgram.programHandle == -1) {
                shaderProgram.createProgram();
            }
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            // Deleting and resetting both names to -1 makes the two blocks below reload the
            // textures.
            if (this.texturesDirty) {
                int i = this.texture1;
                if (i != -1) {
                    GLES20.glDeleteTextures(1, new int[]{i}, 0);
                }
                int i2 = this.texture2;
                if (i2 != -1) {
                    GLES20.glDeleteTextures(1, new int[]{i2}, 0);
                }
                this.texture1 = this.texture2 = -1;
                this.texturesDirty = false;
            }
            // Decodes the asset, uploads it as a texture and recycles the bitmap; a failed decode
            // throws at checkNotNull, and the asset's IOException leaves through rethrow.
            if (this.texture1 == -1) {
                Context context = this.context;
                Bitmap decodeStream = BitmapFactory.decodeStream(context.getAssets().open("t1.webp"));
                Intrinsics.checkNotNull(decodeStream);
                this.texture1 = DateUtils2.loadBitmapTexture(decodeStream);
                decodeStream.recycle();
            }
            if (this.texture2 == -1) {
                Context context2 = this.context;
                Bitmap decodeStream2 = BitmapFactory.decodeStream(context2.getAssets().open("t2.webp"));
                Intrinsics.checkNotNull(decodeStream2);
                this.texture2 = DateUtils2.loadBitmapTexture(decodeStream2);
                decodeStream2.recycle();
            }
            int i3 = this.texture1;
            // A negative texture name is treated as a failed upload.
            if (i3 < 0 || this.texture2 < 0) {
                throw new IllegalStateException("create bitmap texture error");
            }
            ProgressShaderProgram shaderProgram2 = this.shader;
            if (shaderProgram2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("shader");
                throw null;
            }
            if (shaderProgram2.firstTextureHandle < 0 || shaderProgram2.secondTextureHandle < 0) {
                throw new IllegalStateException("shader handle");
            }
            // Example: frameCount 25 gives progress 0.25.
            shaderProgram2.progress = this.frameCount / 100.0f;
            shaderProgram2.useProgram((MatrixDrawable) this.texParams.getValue());
            // The sampler value 0 below must match
            // this unit.
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            // i3 is texture1, bound on unit 0.
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, i3);
            DualTextureProgram shaderProgram4 = this.shader;
            if (shaderProgram4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("shader");
                throw null;
            }
            GLES20.glUniform1i(shaderProgram4.firstTextureHandle, 0);
            // Texture unit 1, matched by the sampler value 1.
            GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.texture2);
            DualTextureProgram shaderProgram5 = this.shader;
            if (shaderProgram5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("shader");
                throw null;
            }
            GLES20.glUniform1i(shaderProgram5.secondTextureHandle, 1);
            // Each vertex is 2 tightly packed floats.
            GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, this.vertexBuffer);
            ShaderProgram2 shaderProgram6 = this.shader;
            if (shaderProgram6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("shader");
                throw null;
            }
            // glVertexAttribPointer records the buffer bound just before it, so each bind must
            // precede its pointer call; offset 0 starts at the buffer's first float.
            GLES20.glVertexAttribPointer(shaderProgram6.positionHandle, 2, GLES20.GL_FLOAT, false, 0, 0);
            ShaderProgram2 shaderProgram7 = this.shader;
            if (shaderProgram7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("shader");
                throw null;
            }
            GLES20.glEnableVertexAttribArray(shaderProgram7.positionHandle);
            // Texture coordinates follow the same pattern on their own buffer and attribute.
            GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, this.texCoordBuffer);
            ShaderProgram2 shaderProgram8 = this.shader;
            if (shaderProgram8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("shader");
                throw null;
            }
            GLES20.glVertexAttribPointer(shaderProgram8.texCoordHandle, 2, GLES20.GL_FLOAT, false, 0, 0);
            ShaderProgram2 shaderProgram9 = this.shader;
            if (shaderProgram9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("shader");
                throw null;
            }
            GLES20.glEnableVertexAttribArray(shaderProgram9.texCoordHandle);
            // With an element buffer bound, the last argument of glDrawElements is a byte offset
            // into it rather than a client pointer.
            GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, this.indexBuffer);
            // The 6 indices form two triangles,
            // which matches the 12-byte index upload.
            GLES20.glDrawElements(GLES20.GL_TRIANGLES, 6, GLES20.GL_UNSIGNED_SHORT, 0);
            // Example: after the frame drawn with frameCount 99, the counter becomes 100, which
            // exceeds 99 and resets to 0.
            int i5 = this.frameCount + 1;
            this.frameCount = i5;
            if (i5 > 99) {
                this.frameCount = 0;
            }
            // Unbinds the buffers, the texture on the active unit and the program after drawing.
            GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
            GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0);
            ShaderProgram2 shaderProgram10 = this.shader;
            if (shaderProgram10 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("shader");
                throw null;
            }
            GLES20.glUseProgram(0);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final void onSurfaceChanged(GL10 gl10, int width, int height) {
        // The viewport covers the whole surface on each size change.
        GLES20.glViewport(0, 0, width, height);

        // Prefilled with -1 so a slot glGenBuffers leaves unwritten fails the checks below.
        int[] iArr = new int[3];
        Arrays.fill(iArr, -1);

        GLES20.glGenBuffers(3, iArr, 0);

        this.vertexBuffer = iArr[0];
        if (this.vertexBuffer < 0) {
            throw new IllegalStateException("egl genbuffer failed");
        }
        // Rewinding to position 0 makes glBufferData read from the first element.
        FloatBuffer floatBuffer = (FloatBuffer)this.vertexData.getValue();
        ((Buffer) floatBuffer).position(0);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, this.vertexBuffer);
        // 32 bytes is 4 vertices of 2 floats at 4 bytes each.
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, 32, (Buffer)floatBuffer, GLES20.GL_STATIC_DRAW);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);

        this.texCoordBuffer = iArr[1];
        if (this.texCoordBuffer < 0) {
            throw new IllegalStateException("egl genbuffer failed");
        }
        FloatBuffer floatBuffer2 = (FloatBuffer)this.texCoordData.getValue();
        ((Buffer) floatBuffer2).position(0);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, this.texCoordBuffer);
        // Same size as the vertex data, one coordinate pair per vertex.
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, 32, (Buffer)floatBuffer2, GLES20.GL_STATIC_DRAW);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);

        this.indexBuffer = iArr[2];
        if (this.indexBuffer < 0) {
            throw new IllegalStateException("egl genbuffer failed");
        }
        ShortBuffer shortBuffer = (ShortBuffer)this.indexData.getValue();
        ((Buffer) shortBuffer).position(0);
        // The index data is uploaded through the ARRAY_BUFFER target and bound as
        // ELEMENT_ARRAY_BUFFER when drawing; 12 bytes is 6 shorts at 2 bytes each.
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, this.indexBuffer);
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, 12, (Buffer)shortBuffer, GLES20.GL_STATIC_DRAW);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);

        // createProgram is called on a program already in use; a queued program is handled in
        // onDrawFrame.
        ProgressShaderProgram shader = this.shader;
        if (shader != null) {
            shader.createProgram();
        }

        DateUtils2.checkGlError("after compile");
    }

    @Override
    public final void onSurfaceCreated(GL10 gl10, EGLConfig eGLConfig) {
        // Opaque black; onDrawFrame sets the same color before each clear.
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        // A new context holds none of the old textures, so both are reloaded on the next frame.
        this.texture1 = this.texture2 = -1;
    }

    /**
     * Queues a program for the next frame unless key equals the last queued key. Example:
     * setProgram(3, a) then setProgram(3, b) keeps a; setProgram(4, b) before a frame replaces a,
     * which is never drawn.
     */
    public final void setProgram(int key, ProgressShaderProgram program) {
        if (this.programKey == key) {
            return;
        }
        this.pendingProgram = program;
        this.programKey = key;
    }

    // Rethrows checked exceptions (asset loading) from onDrawFrame without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased, so the original Throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
