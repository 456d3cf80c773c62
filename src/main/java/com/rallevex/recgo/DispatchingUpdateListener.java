/*
 * Routes each animation frame to one of several targets according to the type fixed at
 * construction. Type 0 pushes a Float into a drawable's shape progress, type 1 scrolls a TabLayout
 * to an Integer x offset, type 2 passes a Float to u.Ì, and any other type scales a TextView
 * uniformly. The animated value must be an Integer for type 1 and a Float for every other type, or
 * the cast fails.
 */
package com.rallevex.recgo;

import android.animation.ValueAnimator;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

public final class DispatchingUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    // Selects which target is updated; target is cast according to it.
    public final int type;
    public final Object target;

    public DispatchingUpdateListener(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (this.type) {
            case 0:
                float floatValue = ((Float) animation.getAnimatedValue()).floatValue();
                cH materialShapeDrawable = ((BottomSheetBehavior) this.target).È;
                // Nothing happens while the behavior has no drawable.
                if (materialShapeDrawable != null) {
                    ShapeState shapeState = materialShapeDrawable.Ê;
                    // An unchanged progress skips setting the flags and invalidating, so repeated
                    // values cause no redraw.
                    if (shapeState.progress != floatValue) {
                        shapeState.progress = floatValue;
                        materialShapeDrawable.Î = true;
                        materialShapeDrawable.Ï = true;
                        materialShapeDrawable.invalidateSelf();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                ((TabLayout) this.target).scrollTo(((Integer) animation.getAnimatedValue()).intValue(), 0);
                return;
            case 2:
                ((TextInputLayout) this.target).u.Ì(((Float) animation.getAnimatedValue()).floatValue());
                return;
            default:
                // Any type other than 0, 1 or 2 lands here, setting X and Y scale to the same
                // value.
                float floatValue2 = ((Float) animation.getAnimatedValue()).floatValue();
                TextView textView = (TextView) this.target;
                textView.setScaleX(floatValue2);
                textView.setScaleY(floatValue2);
                return;
        }
    }
}
