/*
 * Base for a value animated across a list of keyframes. A tracker built from the list locates the
 * current keyframe. setProgress clamps and stores the progress and notifies listeners. getValue
 * turns the progress within the current keyframe into a value through the subclass's
 * interpolateValue and keeps it in cachedValue.
 */
package com.rallevex.recgo;

import android.animation.TimeInterpolator;

import java.util.ArrayList;
import java.util.List;

public abstract class KeyframeAnimation {
    public final ArrayList listeners = new ArrayList(1);
    public boolean isComplete = false;
    public float progress = 0.0f;
    public Object cachedValue = null;
    /**
     * -1 marks a bound not yet read from the tracker; each bound is filled on first use and then
     * kept.
     */
    public float minProgress = -1.0f;
    public float maxProgress = -1.0f;
    public final TrackerContract keyframes;
    public LottieProperty valueCallback;

    /**
     * The tracker type follows the keyframe count: none, exactly one, or several. With several,
     * the tracker is positioned on the segment at progress 0.
     */
    public KeyframeAnimation(List list) {
        TrackerContract tracker;
        if (list.isEmpty()) {
            tracker = new ListenerHolder(13);
        } else if (list.size() == 1) {
            tracker = new SingleKeyframeTracker(list);
        } else {
            OverlayState overlayState = new OverlayState();
            tracker = overlayState;
            overlayState.listener = null;
            overlayState.lastFraction = -1.0f;
            overlayState.segments = list;
            overlayState.currentSegment = overlayState.findSegment(0.0f);
        }
        this.keyframes = tracker;
    }

    public final void addUpdateListener(AnimationUpdateListener2 l) {
        this.listeners.add(l);
    }

    public float getMaxProgress() {
        if (this.maxProgress == -1.0f) {
            this.maxProgress = this.keyframes.getEndProgress();
        }
        return this.maxProgress;
    }

    public final float getInterpolatedProgress() {
        AnimationKeyframe keyframe = this.keyframes.getCurrentKeyframe();
        if (keyframe != null && !keyframe.isStatic()) {
            if (keyframe.interpolator == null) {
                return 0.0f;
            }
            return keyframe.interpolator.getInterpolation(getLinearProgress());
        }
        return 0.0f;
    }

    /**
     * Returns the progress inside the current keyframe scaled to 0..1. For a keyframe spanning 0.2
     * to 0.6 at progress 0.3 this gives 0.1 / 0.4 = 0.25. A completed animation or a static
     * keyframe gives 0.
     */
    public final float getLinearProgress() {
        if (this.isComplete) {
            return 0.0f;
        }
        AnimationKeyframe keyframe = this.keyframes.getCurrentKeyframe();
        if (keyframe.isStatic()) {
            return 0.0f;
        }
        return (this.progress - keyframe.getStartProgress()) / (keyframe.getEndProgress() - keyframe.getStartProgress());
    }

    public Object getValue() {
        float linearProgress = getLinearProgress();
        // The cached value is reused only when no value callback is set, the tracker reports the
        // cache valid for this progress, and isValueOverridden is false. Otherwise the value is
        // recomputed and cached.
        if (this.valueCallback == null) {
            TrackerContract tracker = this.keyframes;
            if (tracker.isCachedValueEnabled(linearProgress)) {
                if (!isValueOverridden()) {
                    return this.cachedValue;
                }
            }
        }
        AnimationKeyframe keyframe = this.keyframes.getCurrentKeyframe();
        TimeInterpolator timeInterpolator = keyframe.xInterpolator;
        TimeInterpolator timeInterpolator2 = keyframe.yInterpolator;
        Object obj = null;
        // Having both x and y interpolators selects the split-dimension path, with progress eased
        // per axis. Otherwise a single eased progress goes to interpolateValue.
        if (timeInterpolator != null && timeInterpolator2 != null) {
            float interpolation = timeInterpolator.getInterpolation(linearProgress);
            float interpolation2 = timeInterpolator2.getInterpolation(linearProgress);
            obj = getSplitDimensionValue(keyframe, linearProgress, interpolation, interpolation2);
        } else {
            obj = interpolateValue(keyframe, getInterpolatedProgress());
        }
        this.cachedValue = obj;
        return obj;
    }

    /**
     * Subclasses that animate axes separately override this; by default, keyframes with both
     * interpolators throw here.
     */
    public Object getSplitDimensionValue(AnimationKeyframe keyframe, float f, float f2, float f3) {
        throw new UnsupportedOperationException("This animation does not support split dimensions!");
    }

    public void notifyListeners() {
        for (int i = 0; i < this.listeners.size(); i++) {
            ((AnimationUpdateListener2) this.listeners.get(i)).onValueChanged();
        }
    }

    /**
     * Clamps the requested progress between the tracker's start-delay progress and its end
     * progress; with an end of 1.0, a request of 1.2 becomes 1.0. An empty tracker ignores the
     * call.
     */
    public void setProgress(float f) {
        TrackerContract tracker = this.keyframes;
        if (tracker.isEmpty()) {
            return;
        }
        float f2 = this.minProgress;
        if (f2 == -1.0f) {
            f2 = tracker.getStartDelayProgress();
            this.minProgress = f2;
        }
        if (f < f2) {
            float f3 = this.minProgress;
            if (f3 == -1.0f) {
                this.minProgress = tracker.getStartDelayProgress();
            }
            f = this.minProgress;
        } else {
            float maxProgress = getMaxProgress();
            if (f > maxProgress) {
                f = getMaxProgress();
            }
        }
        // An unchanged progress returns before the tracker is asked, so no listener is notified.
        if (f == this.progress) {
            return;
        }
        this.progress = f;
        if (tracker.isValueChanged(f)) {
            notifyListeners();
        }
    }

    public final void setValueCallback(LottieProperty iLottieValueCallback) {
        LottieProperty iLottieValueCallback2 = this.valueCallback;
        if (iLottieValueCallback2 != null) {
            iLottieValueCallback2.getClass();
        }
        this.valueCallback = iLottieValueCallback;
    }

    public abstract Object interpolateValue(AnimationKeyframe keyframe, float f);

    public boolean isValueOverridden() {
        return false;
    }
}
