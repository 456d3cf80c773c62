/*
 * Animates a TextView's horizontal scale between two scene states. Both capture methods store
 * getScaleX under one shared key. createAnimator reads that key from the start and end values,
 * using 1.0 for any missing value, then builds a ValueAnimator whose updates go to an
 * AnimatorUpdateCallback bound to the end view.
 */
package com.rallevex.recgo;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.transition.Transition;
import androidx.transition.TransitionValues;

import java.util.HashMap;

public final class TextScaleTransition extends Transition {
    @Override
    public final void Ã(TransitionValues transitionValues) {
        View view = transitionValues.Á;
        if (view instanceof TextView) {
            // Only TextViews record a value; createAnimator rejects other views before it reads
            // the map.
            transitionValues.À.put("android:textscale:scale", Float.valueOf(((TextView) view).getScaleX()));
        }
    }

    @Override
    public final void Æ(TransitionValues transitionValues) {
        View view = transitionValues.Á;
        if (view instanceof TextView) {
            transitionValues.À.put("android:textscale:scale", Float.valueOf(((TextView) view).getScaleX()));
        }
    }

    @Override
    public final Animator createAnimator(ViewGroup viewGroup, TransitionValues transitionValues, TransitionValues transitionValues2) {
        // Without both a start and an end state there is nothing to interpolate, so no animator is
        // made.
        if (transitionValues == null || transitionValues2 == null) {
            return null;
        }
        View view = transitionValues.Á;
        if (!(view instanceof TextView)) {
            return null;
        }
        View view2 = transitionValues2.Á;
        if (!(view2 instanceof TextView)) {
            return null;
        }
        TextView textView = (TextView) view2;
        HashMap map = transitionValues.À;
        HashMap map2 = transitionValues2.À;
        float f = 1.0f;
        float floatValue = map.get("android:textscale:scale") != null ? ((Float) map.get("android:textscale:scale")).floatValue() : 1.0f;
        if (map2.get("android:textscale:scale") != null) {
            f = ((Float) map2.get("android:textscale:scale")).floatValue();
        }
        // The check is exact float equality: 1.0 to 1.2 animates, while 1.2 to 1.2, or two missing
        // values that both default to 1.0, give no animator.
        if (floatValue == f) {
            return null;
        }
        ValueAnimator ofFloat = ValueAnimator.ofFloat(floatValue, f);
        // The callback gets the end-state TextView, the view present after the transition.
        ofFloat.addUpdateListener(new AnimatorUpdateCallback(3, textView));
        return ofFloat;
    }
}
