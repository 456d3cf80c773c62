/*
 * Draws the input framebuffer texture fitted to the screen's aspect ratio, then outlines a
 * rectangle placed by the current stroke parameters on top of it. process first draws the texture
 * through a scale-only matrix. It then builds a model chain from the stroke's translation,
 * rotation and scale, adds view and orthographic projection, and prepends the same fit scale.
 * Finally it draws a four-point line loop. The stroke field must be replaced before process runs.
 * The input texture goes back to the pool and a default handle is returned.
 */
package com.rallevex.recgo;

import android.opengl.GLES20;
import android.opengl.Matrix;

import java.nio.FloatBuffer;

public final class StrokeOverlayFilter extends GlFilter {
    /**
     * Width in pixels handed to glLineWidth for the outline.
     */
    public final float lineWidth;
    /**
     * Lazily created float buffer, reused on every frame for the outline's four corner positions.
     */
    public final LazyValue vertexBuffer;
    /**
     * First holds the fit scale for the background draw, and is later overwritten with that scale
     * times the full outline transform.
     */
    public final float[] mvpMatrix;
    public final float[] projectionMatrix;
    public final float[] viewMatrix;
    /**
     * Running product of the model steps, rebuilt from identity on each frame.
     */
    public final float[] tempMatrix;
    public final float[] modelMatrix;
    public final float[] viewProjectionMatrix;

    public StrokeOverlayFilter(final GlResourceManager pipeline,
                               final FramebufferPool clipRepository,
                               final BufferHandle bufferHandle) {
        super(pipeline, clipRepository, bufferHandle);
        this.lineWidth = 5f;
        this.vertexBuffer = new LazyValue(new ServiceFactory(8));
        this.mvpMatrix = new float[16];
        this.projectionMatrix = new float[16];
        this.viewMatrix = new float[16];
        this.tempMatrix = new float[16];
        this.modelMatrix = new float[16];
        this.viewProjectionMatrix = new float[16];
    }

    /**
     * process compares this against ZERO by identity and throws while it still holds that default.
     */
    public StrokeParams stroke = StrokeParams.ZERO;

    @Override
    public final FramebufferTexture process(final FilterInput inputBuffer) {
        // Only framebuffer inputs are accepted. Any other kind reaches the exception in the else
        // branch.
        if (inputBuffer instanceof FramebufferTexture) {
            if (this.stroke == StrokeParams.ZERO) throw new IllegalStateException("无效Stroke参数");
            // Viewport and clear colour come from static screen settings, so the output covers the
            // whole configured screen rather than the texture's size.
            GLES20.glViewport(0, 0, ScreenLayoutConfig.width,
                              ScreenLayoutConfig.height);
            GLES20.glClearColor(ScreenLayoutConfig.red,
                                ScreenLayoutConfig.green,
                                ScreenLayoutConfig.blue,
                                ScreenLayoutConfig.alpha);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
            // Released together with the outline program after both draws.
            final SingleLineText background = (SingleLineText) resourceManager.acquireProgram(1);
            final TextureInfo texture = ((FramebufferTexture) inputBuffer).textureSpec;
            Matrix.setIdentityM(mvpMatrix, 0);
            // Aspect ratios are truncated to three decimals before they are compared. For example,
            // a 1920x1080 texture gives (int)(1920000 / 1080f) = 1777, so 1.777.
            final int i = ((int) ((1_000 * texture.width) / (float) texture.height));
            final float v = i / 1_000.0F;
            final float screenAspect = ((int) ((1_000 * ScreenLayoutConfig.width) / (float) ScreenLayoutConfig.height)) / 1_000.0F;
            final float texScaleX, texScaleY;
            // The fit keeps the texture inside the screen. A 1.777 texture on a 0.5 screen takes
            // the first branch: Y is scaled by 0.5 / 1.777, about 0.281, and X stays 1.
            if (v > screenAspect) {
                // 图像更宽，需要在Y轴缩放
                texScaleX = 1f;
                texScaleY = screenAspect / v;
            } else {
                // 图像更高，需要在X轴缩放
                texScaleX = v / screenAspect;
                texScaleY = 1f;
            }
            Matrix.scaleM(
                    mvpMatrix, 0, texScaleX,
                    texScaleY, 1f
            );
            // The scale matrix is handed to the program before texture unit 0 is bound and the
            // sampler uniform is pointed at it.
            background.useProgram(new MatrixDrawable(mvpMatrix));
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(texture.type, texture.id);
            GLES20.glUniform1i(background.textureLocation, 0);
            arrayBufferHandle.bind(background);
            // Six indices form the two triangles of the quad, read from offset 0 of the element
            // data bound just before.
            GLES20.glDrawElements(GLES20.GL_TRIANGLES, 6, GLES20.GL_UNSIGNED_SHORT, 0);
            // The array buffer is unbound so that the outline's vertex pointer is read from client
            // memory. While a buffer object is bound, the pointer would be taken as an offset into
            // that buffer instead.
            GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
            // Next, the shared vertex buffer is rewritten with the four unit-square corners and
            // rewound to 0, so the attribute pointer reads from its start.
            unbindAll();
            ((FloatBuffer) vertexBuffer.getValue()).position(0);
            ((FloatBuffer) vertexBuffer.getValue()).put(
                    new float[]{
                            -1, -1, // 左下角
                            1, -1,  // 右下角
                            1, 1,   // 右上角
                            -1, 1   // 左上角
                    }
            );
            ((FloatBuffer) vertexBuffer.getValue()).position(0);
            // These matrices are fields that persist between calls, so each one is reset on every
            // frame.
            Matrix.setIdentityM(projectionMatrix, 0);
            Matrix.setIdentityM(viewMatrix, 0);
            Matrix.setIdentityM(tempMatrix, 0);
            Matrix.setIdentityM(modelMatrix, 0);
            Matrix.setIdentityM(viewProjectionMatrix, 0);
            // Truncated to three decimals the same way as the texture ratio, so the equal-ratio
            // branch below can match.
            final int w = ((int) ((1_000 * stroke.width) / (float) stroke.height));
            final float vw = w / 1_000.0F;
            final float aspectRatio = ((int) ((1_000 * ScreenLayoutConfig.getVisibleWidth()) / (float) ScreenLayoutConfig.getVisibleHeight())) / 1_000.0F;
            float vs;
            final float strokeScaleX, strokeScaleY;
            // Scales the outline to the stroke's share of the visible area, keeping the stroke's
            // own ratio. For example, visible 1000x2000 (0.5) with a 500x250 stroke (2.0) gives X
            // 0.5 and Y 0.5 * 0.5 / 2.0 = 0.125. When the ratios are equal, both scales are the
            // stroke's share of the visible size.
            if (vw > aspectRatio) {
                vs = (stroke.width / (float) ScreenLayoutConfig.getVisibleWidth()) * aspectRatio / vw;
                strokeScaleX = (stroke.width / (float) ScreenLayoutConfig.getVisibleWidth());
                strokeScaleY = vs;
            } else if (vw < aspectRatio) {
                vs = vw * (stroke.height / (float) ScreenLayoutConfig.getVisibleHeight()) / aspectRatio;
                strokeScaleX = vs;
                strokeScaleY = (stroke.height / (float) ScreenLayoutConfig.getVisibleHeight());
            } else {
                strokeScaleX = (stroke.width / (float) ScreenLayoutConfig.getVisibleWidth());
                strokeScaleY = (stroke.height / (float) ScreenLayoutConfig.getVisibleHeight());
            }
            // 视图矩阵
            Matrix.setLookAtM(viewMatrix, 0,
                              0f, 0f, 1f, // 眼睛位置
                              0f, 0f, 0f, // 观察点
                              0f, 1f, 0f // 上方向
            );
            // 投影矩阵（正交投影适合2D）
            final float orthoTop = -(ScreenLayoutConfig.getVisibleHeight() / (float) ScreenLayoutConfig.getVisibleWidth());
            final float orthoBottom = ScreenLayoutConfig.getVisibleHeight() / (float) ScreenLayoutConfig.getVisibleWidth();
            // Bottom gets -h/w and top gets +h/w while X spans ±1. For example, with visible
            // 1000x2000, Y runs from -2 to 2, so one unit covers the same number of pixels on both
            // axes. projectionMatrix[5] then equals 2 / 4 = 0.5.
            Matrix.orthoM(projectionMatrix, 0, -1f, 1f, orthoTop, orthoBottom,
                          0f, 1f);
            Matrix.setIdentityM(modelMatrix, 0);
            // Dividing by projectionMatrix[5] is undone by the projection, and the sign is
            // flipped, so the net clip-space Y shift is -translateY. With visible 1000x2000,
            // translateY 0.2 becomes -0.4 ortho units, then -0.2 in clip space, so positive values
            // move the outline down.
            Matrix.translateM(modelMatrix, 0, stroke.translateX,
                              -stroke.translateY / projectionMatrix[5], 0f);
            // tempMatrix is still identity here, so after this it equals the translation alone.
            Matrix.multiplyMM(tempMatrix, 0, modelMatrix, 0, tempMatrix, 0);
            // 应用旋转变换
            Matrix.setIdentityM(modelMatrix, 0);
            Matrix.rotateM(modelMatrix, 0, stroke.rotation, 0f, 0f, 1f);
            // Right-multiplying gives translate * rotate, so vertices are rotated about Z, by
            // degrees, before they are moved.
            Matrix.multiplyMM(viewProjectionMatrix, 0, tempMatrix, 0, modelMatrix, 0);
            System.arraycopy(viewProjectionMatrix, 0, tempMatrix, 0, 16);
            // 应用缩放变换
            Matrix.setIdentityM(modelMatrix, 0);
            // Scaling is the last model factor, so it is applied to the vertices first. Its Y
            // division by projectionMatrix[5] cancels in the projection. With the example above
            // and scale 1, the outline spans ±0.5 in X and ±0.125 in Y in clip units.
            Matrix.scaleM(modelMatrix, 0,
                          stroke.scale * strokeScaleX, stroke.scale * strokeScaleY / projectionMatrix[5],
                          1f);
            Matrix.multiplyMM(viewProjectionMatrix, 0, tempMatrix, 0, modelMatrix, 0);
            System.arraycopy(viewProjectionMatrix, 0, tempMatrix, 0, 16);
            // 合并视图、投影和模型矩阵
            Matrix.multiplyMM(viewProjectionMatrix, 0, viewMatrix, 0,
                              tempMatrix, 0);
            Matrix.multiplyMM(viewProjectionMatrix, 0, projectionMatrix, 0,
                              viewProjectionMatrix, 0);
            // Prepends the background's fit scale, so the outline is squeezed by the same factors
            // as the image beneath it.
            Matrix.multiplyMM(tempMatrix, 0, mvpMatrix, 0,
                              viewProjectionMatrix, 0)
            ;
            System.arraycopy(tempMatrix, 0, mvpMatrix, 0, 16);
            final LineProgram overlay = (LineProgram) resourceManager.acquireProgram(9);
            // 红色描边
            overlay.color = -65536;
            // The width must be set before the draw call that uses it.
            GLES20.glLineWidth(lineWidth);
            overlay.useProgram(new MatrixDrawable(mvpMatrix));
            GLES20.glEnableVertexAttribArray(overlay.positionHandle);
            // Two tightly packed floats per corner, read from the client-side buffer.
            GLES20.glVertexAttribPointer(overlay.positionHandle, 2,
                                         GLES20.GL_FLOAT, false, 0,
                                         (FloatBuffer) vertexBuffer.getValue());
            // A line loop joins the fourth corner back to the first, closing the rectangle.
            GLES20.glDrawArrays(GLES20.GL_LINE_LOOP, 0, 4);
            resourceManager.releaseProgram(background);
            resourceManager.releaseProgram(overlay);
            // The input texture returns to the pool, and the caller receives the default handle
            // rather than a new framebuffer.
            bufferPool.recycle((FramebufferTexture) inputBuffer);
            unbindAll();
        } else {
            throw new IllegalStateException("仅支持framebuffer 类型");
        }
        return FramebufferTexture.DEFAULT;
    }

    @Override
    public final FramebufferTexture draw(final FilterInput input) {
        // Drawing and processing are the same operation for this filter.
        return process(input);
    }

    @Override
    public final int getFilterType() {
        return 6;
    }
}
