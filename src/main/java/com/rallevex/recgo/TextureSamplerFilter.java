/*
 * A GlFilter of type 3 whose drawable is built fresh from the current textureId on every
 * getDrawable call, so textureId must be set before drawing.
 */
package com.rallevex.recgo;

/** Applies a clip's colour filter: the input is drawn through the LUT texture textureId. */
public final class TextureSamplerFilter extends GlFilter {
    public int textureId = -1;

    public TextureSamplerFilter(GlResourceManager resourceManager, FramebufferPool bufferPool, BufferHandle bufferHandle) {
        super(resourceManager, bufferPool, bufferHandle);
    }

    @Override
    public int getFilterType() {
        return 3;
    }

    @Override
    public MatrixDrawable getDrawable() {
        return new TransformedFilter(textureId);
    }
}
