/*
 * Shader program that adds an alpha uniform to its base. bindHandles looks up the "alpha" location
 * after the base handles are bound. applyMatrix uploads the alpha field after the base parameters,
 * then checks for a GL error tagged "mix parameter".
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.opengl.GLES20;

public final class MixShaderProgram extends ShaderProgram2 {
  public float alpha;
  public int alphaLocation;

  public MixShaderProgram(String vertexShader, String fragmentShader) {
    super(vertexShader, fragmentShader);
  }

  @Override
  public final int getVertexCount() {
    return 5;
  }

  @Override
  public void onHandlesBound() {
  }

  @Override
  public final void bindHandles() {
    super.bindHandles();
    alphaLocation = GLES20.glGetUniformLocation(programHandle, "alpha");
  }

  @Override
  public final void applyMatrix(MatrixDrawable baseRenderer) {
    Intrinsics.checkNotNullParameter(baseRenderer, "parameters");
    super.applyMatrix(baseRenderer);
    GLES20.glUniform1f(alphaLocation, alpha);
    DateUtils2.checkGlError("mix parameter");
  }
}
