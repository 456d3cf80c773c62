/*
 * Holds a 16-float model-view-projection matrix for OpenGL drawing, with a shared identity
 * instance built once at class load.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.opengl.Matrix;

public class MatrixDrawable {
    public static final float[] IDENTITY_MATRIX;

    public static final MatrixDrawable IDENTITY;

    static {
        // The array is filled by setIdentityM before IDENTITY wraps it, so IDENTITY is ready as
        // soon as the class is initialized.
        IDENTITY_MATRIX = new float[16];

        Matrix.setIdentityM(IDENTITY_MATRIX, 0);

        IDENTITY = new MatrixDrawable(IDENTITY_MATRIX);
    }

    public final float[] mvpMatrix;

    /**
     * The array reference is stored as given, so any change to it, IDENTITY_MATRIX included, shows
     * through the instance.
     */
    public MatrixDrawable(float[] mvpMatrix) {
        Intrinsics.checkNotNullParameter(mvpMatrix, "mvpMatrix");
        this.mvpMatrix = mvpMatrix;
    }
}
