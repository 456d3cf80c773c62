/*
 * Builds a per-property record of animation timing and values from an animator resource or a list
 * of ObjectAnimators. fromResource inflates the resource and passes either a set's children or the
 * lone animator to fromAnimators. fromAnimators keys both maps by property name. Equality and
 * hashing use only the timing map, so two specs with equal timings but different values compare
 * equal.
 */
package com.rallevex.recgo;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;

import androidx.collection.SimpleArrayMap;

import java.util.ArrayList;

public final class AnimatorSpec {
    public final SimpleArrayMap timings = new SimpleArrayMap(0);
    public final SimpleArrayMap propertyValues = new SimpleArrayMap(0);

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AnimatorSpec)) {
            return false;
        }
        return this.timings.equals(((AnimatorSpec) obj).timings);
    }

    @Override
    public final int hashCode() {
        return this.timings.hashCode();
    }

    @Override
    public final String toString() {
        return "\n" + AnimatorSpec.class.getName() + "{" + Integer.toHexString(System.identityHashCode(this)) + " timings: " + this.timings + "}\n";
    }

    public static AnimatorSpec fromResource(Context context, int i) {
        try {
            Animator loadAnimator = AnimatorInflater.loadAnimator(context, i);
            if (loadAnimator instanceof AnimatorSet) {
                // getChildAnimations yields only the set's direct children. A nested AnimatorSet
                // among them is not an ObjectAnimator, so fromAnimators throws, and the catch
                // below turns that into null.
                return fromAnimators(((AnimatorSet) loadAnimator).getChildAnimations());
            }
            if (loadAnimator != null) {
                ArrayList arrayList = new ArrayList();
                arrayList.add(loadAnimator);
                return fromAnimators(arrayList);
            }
            return null;
        } catch (Exception e) {
            Integer.toHexString(i);
            // Any failure, such as a missing resource or a child that is not an ObjectAnimator,
            // yields null instead of propagating.
            return null;
        }
    }

    public static AnimatorSpec fromAnimators(ArrayList arrayList) {
        AnimatorSpec animatorSpec = new AnimatorSpec();
        for (int i = 0; i < arrayList.size(); i++) {
            Animator animator = (Animator) arrayList.get(i);
            if (!(animator instanceof ObjectAnimator)) {
                throw new IllegalArgumentException("Animator must be an ObjectAnimator: " + animator);
            }
            ObjectAnimator objectAnimator = (ObjectAnimator) animator;
            // Both maps are keyed by property name, so a later animator on the same property
            // replaces the earlier one's values and timing.
            animatorSpec.propertyValues.put(objectAnimator.getPropertyName(), objectAnimator.getValues());
            String propertyName = objectAnimator.getPropertyName();
            long startDelay = objectAnimator.getStartDelay();
            long duration = objectAnimator.getDuration();
            TimeInterpolator interpolator = objectAnimator.getInterpolator();
            MotionTiming timing = new MotionTiming();
            // 0 repeats and repeat mode 1 (ValueAnimator.RESTART) are set first as defaults, then
            // overwritten below with the animator's own repeat settings.
            timing.repeatCount = 0;
            timing.repeatMode = 1;
            timing.delay = startDelay;
            timing.duration = duration;
            timing.interpolator = interpolator;
            timing.repeatCount = objectAnimator.getRepeatCount();
            timing.repeatMode = objectAnimator.getRepeatMode();
            animatorSpec.timings.put(propertyName, timing);
        }
        return animatorSpec;
    }
}
