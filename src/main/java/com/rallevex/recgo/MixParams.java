/*
 * Immutable blend settings. NONE is mode 0 at amount 0 with the default source factor.
 */
package com.rallevex.recgo;

/**
 * How TextureMixer blends two layers: mode picks the transition program (0 plain blending), amount
 * is the transition's progress and srcBlend the source blend factor (GL_ONE for premultiplied
 * bitmaps).
 */
public final class MixParams {
    public static final MixParams NONE = new MixParams(0, 0f);
    public final int mode;
    public final float amount;
    public final int srcBlend;

    public MixParams(int mode, float amount) {
        // The two-argument form fills srcBlend with the default 770.
        this(mode, amount, 770);
    }

    public MixParams(int mode, float amount, int srcBlend) {
        this.mode = mode;
        this.amount = amount;
        this.srcBlend = srcBlend;
    }
}
