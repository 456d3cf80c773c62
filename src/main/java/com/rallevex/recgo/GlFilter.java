/*
 * Base class for single-pass OpenGL ES filters. draw binds the input texture and runs the shader
 * program acquired for getFilterType into the target from prepareTarget. It then recycles the
 * input and unbinds GL state. Subclasses choose the filter type and may override getDrawable and
 * needsOffscreen, and process by default just calls draw. The resource manager hands out and takes
 * back programs, and the pool supplies output framebuffers and receives used inputs.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.opengl.GLES20;

public abstract class GlFilter {

    public final GlResourceManager resourceManager;

    public final FramebufferPool bufferPool;

    public final BufferHandle arrayBufferHandle;

    public final String tag;

    public GlFilter(GlResourceManager glPipeline, FramebufferPool bufferPool, BufferHandle arrayBufferHandle) {
        Intrinsics.checkNotNullParameter(arrayBufferHandle, "arrayBufferHandle");
        this.resourceManager = glPipeline;
        this.bufferPool = bufferPool;
        this.arrayBufferHandle = arrayBufferHandle;
        // The simple class name prefixes each GL error check, so a failure names the subclass.
        this.tag = getClass().getSimpleName();
    }

    public static void unbindAll() {
        // Clears the array, element-array and 2D texture bindings, so later GL work starts with no
        // buffer or texture bound.
        GLES20.glBindBuffer(34962, 0);
        GLES20.glBindBuffer(34963, 0);
        GLES20.glBindTexture(3553, 0);
    }

    /** Handles inputs that are not framebuffer textures. */
    public FramebufferTexture drawFallback(FilterInput buffer) {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        return FramebufferTexture.DEFAULT;
    }

    public FramebufferTexture draw(FilterInput bufferTexture) {
        Intrinsics.checkNotNullParameter(bufferTexture, "inputBuffer");
        FramebufferTexture empty = FramebufferTexture.DEFAULT;
        // The DEFAULT sentinel is returned as-is, with no draw and no recycling.
        if (bufferTexture == empty) {
            return empty;
        }
        if (!(bufferTexture instanceof FramebufferTexture)) {
            return drawFallback(bufferTexture);
        }
        FramebufferTexture gLBufferTexture = (FramebufferTexture) bufferTexture;
        FramebufferTexture work = prepareTarget(gLBufferTexture);
        int filterType = getFilterType();
        GlResourceManager manager = this.resourceManager;
        ShaderProgram2 shader = manager.acquireProgram(filterType);
        shader.useProgram(getDrawable());
        TextureInfo myTexture = gLBufferTexture.textureSpec;
        // The texture goes on unit 0, which matches the value glUniform1i sets for the sampler
        // below.
        GLES20.glActiveTexture(33984);
        GLES20.glBindTexture(myTexture.type, myTexture.id);
        // The acquired program must expose a texture uniform location; any other program type ends
        // the draw with IllegalStateException after the target has already been prepared.
        if (!(shader instanceof TextureShaderProgram)) {
            throw new IllegalStateException("Check failed.");
        }
        String name = this.tag;
        StringBuilder sb = new StringBuilder(name).append(" canvas bind texture ");
        TextureShaderProgram textureShader = (TextureShaderProgram) shader;
        DateUtils2.checkGlError(sb.append(textureShader.textureLocation).append(' ').append(myTexture.id).toString());
        GLES20.glUniform1i(textureShader.textureLocation, 0);
        this.arrayBufferHandle.bind(shader);
        DateUtils2.checkGlError(name.concat(" bind arraybuffer"));
        // Draws six unsigned-short indices from offset 0 of the bound element buffer, which is two
        // triangles forming one quad.
        GLES20.glDrawElements(4, 6, 5123, 0);
        DateUtils2.checkGlError(name.concat(" draw"));
        if (needsOffscreen()) {
            GLES20.glBindFramebuffer(36160, 0);
        }
        // The input goes back to the pool here, so callers must not use it after draw; the
        // returned target now belongs to the caller.
        this.bufferPool.recycle(gLBufferTexture);
        unbindAll();
        GLES20.glBindBuffer(34962, 0);
        DateUtils2.checkGlError(name.concat(" unbind arraybuffer"));
        // Each draw acquires and releases its own program, so no program stays held between calls.
        manager.releaseProgram(shader);
        DateUtils2.checkGlError(" " + name + " release");
        return work;
    }

    public FramebufferTexture process(FilterInput input) {
        return draw(input);
    }

    public MatrixDrawable getDrawable() {
        return MatrixDrawable.IDENTITY;
    }

    /** Binds an offscreen framebuffer, or clears the screen when drawing directly to it. */
    public FramebufferTexture prepareTarget(FilterInput inputBuffer) {
        Intrinsics.checkNotNullParameter(inputBuffer, "inputBuffer");
        if (needsOffscreen()) {
            int width = inputBuffer.getWidth();
            int height = inputBuffer.getHeight();
            FramebufferTexture target = this.bufferPool.obtain(width, height);
            target.bindFramebuffer();
            return target;
        }
        FramebufferTexture target2 = FramebufferTexture.DEFAULT;
        GLES20.glViewport(0, 0, inputBuffer.getWidth(), inputBuffer.getHeight());
        GLES20.glClearColor(ScreenLayoutConfig.red, ScreenLayoutConfig.green, ScreenLayoutConfig.blue, ScreenLayoutConfig.alpha);
        GLES20.glClear(16640);
        return target2;
    }

    /**
     * Subclasses return false to draw directly to the screen; draw then returns DEFAULT.
     */
    public boolean needsOffscreen() {
        return true;
    }

    public abstract int getFilterType();
}
