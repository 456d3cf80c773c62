/*
 * Holds the GLSL sources of the render passes and maps each program type to one program object.
 * acquireProgram creates the object once per type and builds its GL program whenever programHandle
 * is still -1. releaseProgram only unbinds, so programs live as long as the map holds them.
 */
package com.rallevex.recgo;

import android.opengl.GLES20;

import java.util.HashMap;

/**
 * The render thread's shader programs, one per type (the program's getVertexCount): each is made
 * and linked the first time it is acquired, on the GL thread, and kept until the render graph is
 * cleared.
 */
public final class GlResourceManager {
    /**
     * Plain 2D pass-through: samples u_Texture at the interpolated coordinate.
     */
    public static final String TEXTURE_SHADER = "precision mediump float;\nvarying vec2 v_TexCoordinate;\nuniform sampler2D u_Texture;\nvoid main() {\n    gl_FragColor = texture2D(u_Texture, v_TexCoordinate);\n}";
    /**
     * Transforms texture coordinates by u_TextureMatrix, a 4x4 such as a SurfaceTexture transform,
     * before passing them on.
     */
    public static final String OES_VERTEX_SHADER = "uniform mat4 u_MVPMatrix;\nuniform mat4 u_TextureMatrix;\nattribute vec4 a_Position;\nattribute vec2 a_TexCoordinate;\nvarying vec2 v_TexCoordinate;\nvoid main() {\n    v_TexCoordinate = (u_TextureMatrix * vec4(a_TexCoordinate, 0.0, 1.0)).xy;\n    gl_Position = u_MVPMatrix * a_Position;\n}";
    /**
     * Samples an external OES texture, which needs the GL_OES_EGL_image_external extension line.
     */
    public static final String OES_SHADER = "#extension GL_OES_EGL_image_external : require\nprecision mediump float;\nvarying vec2 v_TexCoordinate;\nuniform samplerExternalOES u_Texture;\nvoid main() {\n    gl_FragColor = texture2D(u_Texture, v_TexCoordinate);\n}";
    /**
     * Color lookup in a 512-pixel-wide table of 8 by 8 tiles: blue times 63 picks the tile, and
     * red and green pick the spot inside it with a half-texel inset. The two nearest tiles are
     * blended by blue's fraction, then strength blends the result with the input. For blue 0.5,
     * blue is 31.5: tile 31 (row 3, column 7) and tile 32 (row 4, column 0) are weighted half
     * each.
     */
    public static final String LUT_SHADER = "precision mediump float;\nvarying vec2 v_TexCoordinate;\nuniform sampler2D u_Texture;\nuniform sampler2D u_LutTexture;\nuniform float strength;\nvoid main() {\n    vec4 color = texture2D(u_Texture, v_TexCoordinate);\n    float blue = color.b * 63.0;\n    vec2 q1 = vec2(floor(floor(blue) / 8.0), floor(blue) - floor(floor(blue) / 8.0) * 8.0);\n    vec2 q2 = vec2(floor(ceil(blue) / 8.0), ceil(blue) - floor(ceil(blue) / 8.0) * 8.0);\n    vec2 p1 = vec2(q1.y * 0.125 + 0.5 / 512.0 + (0.125 - 1.0 / 512.0) * color.r, q1.x * 0.125 + 0.5 / 512.0 + (0.125 - 1.0 / 512.0) * color.g);\n    vec2 p2 = vec2(q2.y * 0.125 + 0.5 / 512.0 + (0.125 - 1.0 / 512.0) * color.r, q2.x * 0.125 + 0.5 / 512.0 + (0.125 - 1.0 / 512.0) * color.g);\n    vec4 lut = mix(texture2D(u_LutTexture, p1), texture2D(u_LutTexture, p2), fract(blue));\n    gl_FragColor = mix(color, vec4(lut.rgb, color.a), strength);\n}";
    /**
     * Box blur: the loops have constant bounds from -8 to 8 and skip offsets beyond radius, so a
     * radius above 8 acts as 8; radius 2 averages 5 × 5 = 25 samples spaced by hStep and vStep.
     */
    public static final String BLUR_SHADER = "precision mediump float;\nvarying vec2 v_TexCoordinate;\nuniform sampler2D u_Texture;\nuniform int radius;\nuniform float vStep;\nuniform float hStep;\nvoid main() {\n    vec4 sum = vec4(0.0);\n    float count = 0.0;\n    for (int i = -8; i <= 8; i++) {\n        for (int j = -8; j <= 8; j++) {\n            if (abs(i) <= radius && abs(j) <= radius) {\n                sum += texture2D(u_Texture, v_TexCoordinate + vec2(float(i) * hStep, float(j) * vStep));\n                count += 1.0;\n            }\n        }\n    }\n    gl_FragColor = sum / count;\n}";
    /**
     * Scales all four channels by alpha, so the color fades along with its alpha.
     */
    public static final String MIX_SHADER = "precision mediump float;\nvarying vec2 v_TexCoordinate;\nuniform sampler2D u_Texture;\nuniform float alpha;\nvoid main() {\n    gl_FragColor = texture2D(u_Texture, v_TexCoordinate) * alpha;\n}";
    /**
     * Fills with one color from four uniforms and reads no texture.
     */
    public static final String COLOR_SHADER = "precision mediump float;\nuniform float u_R;\nuniform float u_G;\nuniform float u_B;\nuniform float u_A;\nvoid main() {\n    gl_FragColor = vec4(u_R, u_G, u_B, u_A);\n}";
    /**
     * Sets gl_PointSize as well, so the same program can draw points.
     */
    public static final String LINE_VERTEX_SHADER = "uniform mat4 u_MVPMatrix;\nuniform float u_PointSize;\nattribute vec4 a_Position;\nvoid main() {\n    gl_Position = u_MVPMatrix * a_Position;\n    gl_PointSize = u_PointSize;\n}";

    public HashMap<Integer, ShaderProgram2> programs = new HashMap<>();

    public ShaderProgram2 acquireProgram(int type) {
        ShaderProgram2 program = programs.get(type);
        if (program == null) {
            program = create(type);
            programs.put(type, program);
        }
        if (program.programHandle == -1) {
            program.createProgram();
        }
        return program;
    }

    /** Programs stay cached; releasing only stops using the program. */
    public void releaseProgram(ShaderProgram2 program) {
        // The program stays in the map and keeps its GL handle; only the current program is reset
        // to 0.
        GLES20.glUseProgram(0);
    }

    private static ShaderProgram2 create(int type) {
        switch (type) {
            case 1:
                return new SingleLineText(TEXTURE_SHADER);
            case 2:
                return new TextureMatrixProgram(OES_VERTEX_SHADER, OES_SHADER);
            case 3:
                return new LutFilterProgram(LUT_SHADER);
            case 4:
                return new RadialBlurProgram(BLUR_SHADER);
            case 5:
                return new MixShaderProgram(DualTextureProgram.VERTEX_SHADER, MIX_SHADER);
            case 6:
                return new ColorShaderProgram(COLOR_SHADER);
            case 7:
                return new SolidColorEffect();
            case 8:
                return new ShaderEffect();
            case 9:
                return new LineProgram(LINE_VERTEX_SHADER, COLOR_SHADER);
            case 10:
                return new TransitionEffect(1);
            case 17:
                return new TransitionEffect(0);
            case 18:
                return new TransitionEffect(2);
            case 19:
                return new TransitionEffect(3);
            // Types 11 to 16 and any value outside 1 to 19 have no program and throw
            // IllegalArgumentException.
            default:
                throw new IllegalArgumentException("no shader program of type " + type);
        }
    }
}
