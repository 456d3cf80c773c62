/*
 * Base for a GLES 2.0 shader program. createProgram compiles both sources, links them, keeps the
 * program id, then looks up the shared attribute and uniform locations before letting the subclass
 * fetch its own. useProgram binds the program and uploads the MVP matrix for each draw. All
 * handles stay -1 until createProgram succeeds, and every GL call needs a current GL context.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.opengl.GLES20;

public abstract class ShaderProgram2 {

    public final String fragmentShader;
    public int positionHandle;//位置坐标句柄
    public int programHandle;//program句柄
    public int texCoordHandle;//纹理坐标句柄

    public final String tag;
    public int mvpMatrixHandle;//变换矩阵句柄
    public final String vertexShader;
    public abstract int getVertexCount();

    public ShaderProgram2(String vertexShader, String fragmentShader) {
        this.vertexShader = vertexShader;
        this.fragmentShader = fragmentShader;
        this.tag = getClass().getName();
        // -1 marks not yet created; glGetAttribLocation also returns -1 for a name the program
        // lacks.
        this.programHandle = -1;
        this.positionHandle = -1;
        this.texCoordHandle = -1;
        this.mvpMatrixHandle = -1;
    }

    public final void createProgram() {
        // A zero shader id counts as a compile failure and is turned into an exception.
        int vShader = DateUtils2.compileShader(GLES20.GL_VERTEX_SHADER, vertexShader);
        if (vShader == 0) {
            throw new RuntimeException("compile v_shader failed");
        }
        int fShader = DateUtils2.compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentShader);
        if (fShader == 0) {
            throw new RuntimeException("compile f_shader failed");
        }
        int program = GLES20.glCreateProgram();
        DateUtils2.checkGlError("glCreateProgram");
        if (program == 0) {
            throw new RuntimeException("create program failed");
        }
        
        GLES20.glAttachShader(program, vShader);
        DateUtils2.checkGlError("glAttachVShader");
        GLES20.glAttachShader(program, fShader);
        DateUtils2.checkGlError("glAttachFShader");
        GLES20.glLinkProgram(program);
        int[] linkStatus = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
        // A link failure throws with the driver's info log in the message.
        if (linkStatus[0] != GLES20.GL_TRUE) {
            throw new RuntimeException("can't link program："
                    + GLES20.glGetProgramInfoLog(program));
        }

        // A linked program keeps its compiled code, so the shaders can be detached and deleted
        // without affecting it.
        GLES20.glDetachShader(program, vShader);
        GLES20.glDetachShader(program, fShader);
        GLES20.glDeleteShader(vShader);
        GLES20.glDeleteShader(fShader);

        // Assigned before bindHandles, which queries locations from this id.
        programHandle = program;
        //获取句柄
        bindHandles();
        DateUtils2.checkGlError(tag + " compile");
    }

    public void bindHandles() {

        // The shaders must use the names a_Position, a_TexCoordinate and u_MVPMatrix; a missing
        // name leaves its handle at -1.
        positionHandle = GLES20.glGetAttribLocation(programHandle, "a_Position");
        texCoordHandle = GLES20.glGetAttribLocation(programHandle, "a_TexCoordinate");
        mvpMatrixHandle = GLES20.glGetUniformLocation(programHandle, "u_MVPMatrix");

        // Subclasses look up their own locations here, once programHandle is valid.
        onHandlesBound();
    }

    public abstract void onHandlesBound();

    /**
     * Subclasses may override this to upload more uniforms; the matrix goes up as one 4x4 block,
     * not transposed, read from index 0 of mvpMatrix.
     */
    public void applyMatrix(MatrixDrawable parameters) {
        Intrinsics.checkNotNullParameter(parameters, "parameters");
        //设置MVP变化矩阵
        GLES20.glUniformMatrix4fv(mvpMatrixHandle, 1, false, parameters.mvpMatrix, 0);
    }

    /**
     * Binds the program before applyMatrix, because glUniform calls act on the program currently
     * in use.
     */
    public final void useProgram(MatrixDrawable parameters) {
        Intrinsics.checkNotNullParameter(parameters, "parameters");
        //使用此program
        GLES20.glUseProgram(programHandle);
        DateUtils2.checkGlError(tag + " use programHandle " + programHandle);
        applyMatrix(parameters);
        DateUtils2.checkGlError(tag + " set parameter");
    }
}
