/*
 * Combines two float keyframe animations into one animated PointF. setProgress drives both
 * children, caches their plain values in defaultPoint and notifies the listeners. getValue builds
 * resultPoint from xCallback or yCallback interpolation when a callback is set and a current
 * keyframe exists, and from the cached defaults otherwise. resultPoint is reused, so every call
 * returns the same mutable object and callers must copy it before the next progress change.
 */
package com.rallevex.recgo;

import android.graphics.PointF;

import java.util.Collections;

public final class PointFSplitAnimation extends KeyframeAnimation {
    public ValueInterpolator xCallback;
    public final KeyframeListAnimation xAnimation;
    public ValueInterpolator yCallback;
    public final KeyframeListAnimation yAnimation;
    public final PointF defaultPoint = new PointF();
    public final PointF resultPoint = new PointF();

    public PointFSplitAnimation(KeyframeListAnimation xAnimation, KeyframeListAnimation yAnimation) {
        // The base class gets no keyframes of its own, because values come only from the two child
        // animations.
        super(Collections.emptyList());
        this.xAnimation = xAnimation;
        this.yAnimation = yAnimation;
        // Runs while both callbacks are still null, so defaultPoint holds the children's initial
        // values before the first getValue.
        setProgress(this.initialProgress);
    }

    @Override
    public final void setProgress(float progress) {
        this.xAnimation.setProgress(progress);
        this.yAnimation.setProgress(progress);
        // Both children must produce Float values, or the casts fail.
        this.defaultPoint.set(((Float) this.xAnimation.getValue()).floatValue(), ((Float) this.yAnimation.getValue()).floatValue());
        for (int i = 0; i < this.listeners.size(); i++) {
            ((AnimationListener) this.listeners.get(i)).onValueChanged();
        }
    }

    @Override
    public final Object getValue() {
        return computePoint();
    }

    @Override
    public final Object getValue(Keyframe keyframe, float keyframeProgress) {
        return computePoint();
    }

    public final PointF computePoint() {
        Float x = null;
        if (this.xCallback != null) {
            Keyframe keyframe = this.xAnimation.keyframes.getCurrentKeyframe();
            if (keyframe != null) {
                Float endFrame = keyframe.endFrame;
                float startFrame = keyframe.startFrame;
                // A keyframe with no endFrame passes startFrame twice, giving the callback a
                // zero-length frame span.
                x = (Float) this.xCallback.interpolate(startFrame, endFrame == null ? startFrame : endFrame.floatValue(), (Float) keyframe.startValue, (Float) keyframe.endValue, this.xAnimation.getFraction(), this.xAnimation.getProgress(), this.xAnimation.initialProgress);
            }
        }
        Float y = null;
        if (this.yCallback != null) {
            Keyframe keyframe = this.yAnimation.keyframes.getCurrentKeyframe();
            if (keyframe != null) {
                Float endFrame = keyframe.endFrame;
                float startFrame = keyframe.startFrame;
                y = (Float) this.yCallback.interpolate(startFrame, endFrame == null ? startFrame : endFrame.floatValue(), (Float) keyframe.startValue, (Float) keyframe.endValue, this.yAnimation.getFraction(), this.yAnimation.getProgress(), this.yAnimation.initialProgress);
            }
        }
        // x and y fall back separately. For example, with defaultPoint (1, 2), an x callback
        // returning 3 and no y callback, the result is (3, 2).
        if (x == null) {
            this.resultPoint.set(this.defaultPoint.x, 0.0f);
        } else {
            this.resultPoint.set(x.floatValue(), 0.0f);
        }
        if (y == null) {
            this.resultPoint.set(this.resultPoint.x, this.defaultPoint.y);
        } else {
            this.resultPoint.set(this.resultPoint.x, y.floatValue());
        }
        return this.resultPoint;
    }
}
