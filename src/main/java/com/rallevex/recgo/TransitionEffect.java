/*
 * Supplies fragment code to ProgressShaderProgram: each kind picks a mergeTextures body that mixes
 * getFirstColor and getSecondColor by progress, plus a type number for GlResourceManager. Kind 1
 * and any unknown kind share the plain dissolve, and unknown kinds report type 19.
 */
package com.rallevex.recgo;

/**
 * The transition shaders that TransitionImageView previews beside SolidColorEffect (black, white)
 * and ShaderEffect (slides): kind 0 blurs the first frame out and the second in (transition 8),
 * kind 1 dissolves (1), kind 2 zooms in (9) and kind 3 zooms out (10).
 */
public final class TransitionEffect extends ProgressShaderProgram {
    public final int kind;

    /** The program's type in GlResourceManager: the shader type of its transition (10, 17, 18, 19). */
    @Override
    public final int getVertexCount() {
        switch (kind) {
            case 0:
                return 17;
            case 1:
                return 10;
            case 2:
                return 18;
            default:
                return 19;
        }
    }

    public TransitionEffect(int kind) {
        // mergeFunction is static because it runs inside the super call, before kind is assigned.
        super("", mergeFunction(kind));
        this.kind = kind;
    }

    private static String mergeFunction(int kind) {
        switch (kind) {
            // A 5x5 box average with taps r apart, clamped to the texture; at progress 0.5 r is
            // 0.01, so taps reach 0.02 from the pixel, and at progress 0 or 1 r is 0, so both
            // frames are sharp.
            case 0:
                // The blur radius grows to its widest at the midpoint and shrinks again.
                return "vec4 blurred(in vec2 uv, in float r, in bool first){\n"
                        + "   vec4 sum = vec4(0.0);\n"
                        + "   for(int i = -2; i <= 2; i++){\n"
                        + "       for(int j = -2; j <= 2; j++){\n"
                        + "           vec2 p = clamp(uv + vec2(float(i), float(j)) * r, 0.0, 1.0);\n"
                        + "           sum += first ? getFirstColor(p) : getSecondColor(p);\n"
                        + "       }\n"
                        + "   }\n"
                        + "   return sum / 25.0;\n"
                        + "}\n"
                        + "vec4 mergeTextures(in vec2 uv){\n"
                        + "   float r = 0.01 * (1.0 - abs(progress * 2.0 - 1.0));\n"
                        + "   return mix(blurred(uv, r, true), blurred(uv, r, false), progress);\n"
                        + "}";
            case 2:
                // The first frame's sampled area shrinks by 1 + progress around the centre: at
                // progress 1 only the middle half shows, a 2x zoom, while the second frame fades
                // in unscaled.
                return "vec4 mergeTextures(in vec2 uv){\n"
                        + "   vec2 p = (uv - 0.5) / (1.0 + progress) + 0.5;\n"
                        + "   return mix(getFirstColor(p), getSecondColor(uv), progress);\n"
                        + "}";
            case 3:
                // The second frame starts sampled over its middle half (divisor 2 at progress 0, a
                // 2x zoom) and ends at full size (divisor 1) while it fades in over the unscaled
                // first.
                return "vec4 mergeTextures(in vec2 uv){\n"
                        + "   vec2 p = (uv - 0.5) / (2.0 - progress) + 0.5;\n"
                        + "   return mix(getFirstColor(uv), getSecondColor(p), progress);\n"
                        + "}";
            default:
                return "vec4 mergeTextures(in vec2 uv){\n"
                        + "   return mix(getFirstColor(uv), getSecondColor(uv), progress);\n"
                        + "}";
        }
    }
}
