/*
 * Relays each frame of a float ValueAnimator to a ucc owner, either as an alpha applied to up to
 * three of its views or as an argument to its À method, depending on the kind fixed at
 * construction.
 */
package com.rallevex.recgo;

import android.animation.ValueAnimator;
import android.view.View;

public final class ToolViewAlphaListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final com.google.android.exoplayer2.ui.ucc owner;

    public ToolViewAlphaListener(com.google.android.exoplayer2.ui.ucc uccVar, int i) {
        this.kind = i;
        this.owner = uccVar;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Kind 0 and the default branch run the same alpha code, and kinds 1 and 2 run the same À
        // call; the animated value must be a Float or the cast throws ClassCastException.
        switch (this.kind) {
            case 0:
                com.google.android.exoplayer2.ui.ucc uccVar = this.owner;
                // getClass() throws NullPointerException if owner is null, before the animated
                // value is read.
                uccVar.getClass();
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                View view = uccVar.Á;
                // Each view is null-checked on its own, so a missing Á still lets Â and Ä change;
                // for example a value of 0.5 sets every present view to half alpha.
                if (view != null) {
                    view.setAlpha(floatValue);
                }
                View view2 = uccVar.Â;
                if (view2 != null) {
                    view2.setAlpha(floatValue);
                }
                View view3 = uccVar.Ä;
                if (view3 != null) {
                    view3.setAlpha(floatValue);
                    return;
                }
                return;
            case 1:
                com.google.android.exoplayer2.ui.ucc uccVar2 = this.owner;
                uccVar2.getClass();
                uccVar2.À(((Float) valueAnimator.getAnimatedValue()).floatValue());
                return;
            case 2:
                com.google.android.exoplayer2.ui.ucc uccVar3 = this.owner;
                uccVar3.getClass();
                uccVar3.À(((Float) valueAnimator.getAnimatedValue()).floatValue());
                return;
            default:
                com.google.android.exoplayer2.ui.ucc uccVar4 = this.owner;
                uccVar4.getClass();
                float floatValue2 = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                View view4 = uccVar4.Á;
                if (view4 != null) {
                    view4.setAlpha(floatValue2);
                }
                View view5 = uccVar4.Â;
                if (view5 != null) {
                    view5.setAlpha(floatValue2);
                }
                View view6 = uccVar4.Ä;
                if (view6 != null) {
                    view6.setAlpha(floatValue2);
                    return;
                }
                return;
        }
    }
}
