/*
 * Owns the GL buffers of one full-screen quad and the attribute setup a program needs to draw it.
 * The first bind generates and fills both buffers on the GL thread; every bind after that only
 * rebinds them and points the program's attributes into the interleaved array.
 */
package com.rallevex.recgo;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/**
 * The unit quad every filter pass draws: vertex positions with texture coordinates in one array
 * buffer and its two triangles in an index buffer, made on the GL thread at the first bind.
 */
public final class BufferHandle {
    /** x, y, s, t per corner: bottom left, bottom right, top right, top left. */
    public static final float[] QUAD = {-1f, -1f, 0f, 0f, 1f, -1f, 1f, 0f, 1f, 1f, 1f, 1f, -1f, 1f, 0f, 1f};
    /**
     * Two triangles share the diagonal from corner 0 to corner 2: bottom left, bottom right, top
     * right, then bottom left, top right, top left. The indices are shorts, so a draw reads them
     * as GL_UNSIGNED_SHORT.
     */
    public static final short[] INDICES = {0, 1, 2, 0, 2, 3};
    /**
     * -1 marks buffers not yet generated; buffer names are unsigned, so -1 is never a real one.
     */
    public int arrayBuffer = -1;
    public int indexBuffer = -1;

    /** Binds the quad's buffers and points program's position and texture attributes at them. */
    public void bind(ShaderProgram2 program) {
        // Creation happens once per instance, on the first bind, which needs a current GL context
        // on the calling thread.
        if (arrayBuffer == -1) {
            int[] ids = new int[2];
            GLES20.glGenBuffers(2, ids, 0);
            arrayBuffer = ids[0];
            indexBuffer = ids[1];
            // 16 floats at 4 bytes each make a 64-byte direct buffer, in the byte order GL reads.
            FloatBuffer vertices = ByteBuffer.allocateDirect(QUAD.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
            // Reset to position 0 after put, so glBufferData reads from the start.
            vertices.put(QUAD).position(0);
            GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, arrayBuffer);
            GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, QUAD.length * 4, vertices, GLES20.GL_STATIC_DRAW);
            // 6 shorts at 2 bytes each make 12 bytes.
            ShortBuffer indices = ByteBuffer.allocateDirect(INDICES.length * 2).order(ByteOrder.nativeOrder()).asShortBuffer();
            indices.put(INDICES).position(0);
            GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, indexBuffer);
            GLES20.glBufferData(GLES20.GL_ELEMENT_ARRAY_BUFFER, INDICES.length * 2, indices, GLES20.GL_STATIC_DRAW);
        }
        // Rebound on every call because other passes may have bound their own buffers; the
        // attribute offsets below refer to whatever array buffer is bound.
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, arrayBuffer);
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, indexBuffer);
        // A handle of -1, for an attribute the shader does not use, is skipped.
        if (program.positionHandle >= 0) {
            GLES20.glEnableVertexAttribArray(program.positionHandle);
            // The stride is 16 bytes, four floats per corner, and offset 0 selects x and y.
            GLES20.glVertexAttribPointer(program.positionHandle, 2, GLES20.GL_FLOAT, false, 16, 0);
        }
        if (program.texCoordHandle >= 0) {
            GLES20.glEnableVertexAttribArray(program.texCoordHandle);
            // Offset 8 skips x and y to reach s and t. For corner 2 (top right), the position is
            // at bytes 32 to 39 and the texture coordinate at bytes 40 to 47.
            GLES20.glVertexAttribPointer(program.texCoordHandle, 2, GLES20.GL_FLOAT, false, 16, 8);
        }
    }
}
