/*
 * Sets up scroll and fling animations. fling turns an initial velocity into a duration, a travel
 * distance and an end point clamped to [0, max] on each axis, using friction constants scaled by
 * screen density. startScroll stores a fixed offset and duration instead. Both stamp startTime
 * from the animation clock and clear finished, and mode records which one ran last. With flywheel
 * on, a fling started before the previous one finishes can inherit that one's velocity.
 */
package com.rallevex.recgo;

import android.content.Context;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

public final class FlingScroller {
    public static final float DECELERATION_EXPONENT = (float) (Math.log(0.78) / Math.log(0.9));
    public static final float[] SPLINE_POSITION = new float[101];
    public static final float[] SPLINE_TIME = new float[101];
    // 0 = scroll, 1 = fling
    public int mode;
    public int startX;
    public int startY;
    public int finalX;
    public int finalY;
    public int maxX;
    public int maxY;
    public int currX;
    public int currY;
    public long startTime;
    public int duration;
    public float durationReciprocal;
    public float deltaX;
    public float deltaY;
    public float velocity;
    public float currVelocity;
    public int distance;
    public final float flingFriction = ViewConfiguration.getScrollFriction();
    public boolean finished = true;
    public final Interpolator interpolator;
    public final float deceleration;
    public final boolean flywheel;
    public final float physicalCoeff;

    // Precomputes the spline curves for fling position and time by bisection
    static {
        float xMin = 0.0F;
        int i = 0;
        float yMin = 0.0F;
        // xMin and yMin are not reset between rounds: alpha only grows and both cubics rise
        // steadily, so each new root lies at or beyond the previous one.
        outer:
        while (i < 100) {
            float alpha = i / 100.0F;
            float xMax = 1.0F;
            while (true) {
                float x = (xMax - xMin) / 2.0F + xMin;
                float inverseX = 1.0F - x;
                float coefX = x * 3.0F * inverseX;
                float cubeX = x * x * x;
                float tx = (x * 0.35000002F + inverseX * 0.175F) * coefX + cubeX;
                // Bisection stops once the first cubic is within 1e-5 of alpha, and the same x is
                // then fed to the second cubic to fill SPLINE_POSITION.
                if (Math.abs(tx - alpha) < 1e-05) {
                    SPLINE_POSITION[i] = (inverseX * 0.5F + x) * coefX + cubeX;
                    float yMax = 1.0F;
                    while (true) {
                        float y = (yMax - yMin) / 2.0F + yMin;
                        float inverseY = 1.0F - y;
                        float coefY = y * 3.0F * inverseY;
                        float cubeY = y * y * y;
                        float dy = (inverseY * 0.5F + y) * coefY + cubeY;
                        if (Math.abs(dy - alpha) < 1e-05) {
                            SPLINE_TIME[i] = (y * 0.35000002F + inverseY * 0.175F) * coefY + cubeY;
                            i++;
                            continue outer;
                        }
                        if (dy > alpha) {
                            yMax = y;
                            continue;
                        }
                        yMin = y;
                    }
                }
                if (tx > alpha) {
                    xMax = x;
                } else {
                    xMin = x;
                }
            }
        }
        SPLINE_TIME[100] = 1.0F;
        SPLINE_POSITION[100] = 1.0F;
    }

    /**
     * A null interpolator is replaced by a ScrollInterpolator, and deceleration and physicalCoeff
     * both grow in proportion to density times 160.
     */
    public FlingScroller(Context context, DecelerateInterpolator interpolator, boolean flywheel) {
        if (interpolator == null) {
            this.interpolator = new ScrollInterpolator();
        } else {
            this.interpolator = interpolator;
        }
        float ppi = context.getResources().getDisplayMetrics().density * 160.0F;
        deceleration = ppi * 386.0878F * ViewConfiguration.getScrollFriction();
        this.flywheel = flywheel;
        physicalCoeff = ppi * 386.0878F * 0.84F;
    }

    public final void fling(int startX, int startY, int velocityX, int velocityY, int maxX, int maxY) {
        // Estimates how fast the running animation still moves. During a fling this is
        // currVelocity. During a scroll it is velocity reduced linearly by deceleration over the
        // elapsed milliseconds.
        if (flywheel && !finished) {
            float oldVelocity;
            if (mode == 1) {
                oldVelocity = currVelocity;
            } else {
                float elapsed = (int) (AnimationUtils.currentAnimationTimeMillis() - startTime);
                oldVelocity = velocity - deceleration * elapsed / 2000.0F;
            }
            float dx = finalX - this.startX;
            float dy = finalY - this.startY;
            float hyp = (float) Math.hypot(dx, dy);
            // The old speed is split along the previous start-to-end direction. For example, a
            // move of (30, 40) at speed 100 gives (60, 80).
            float oldVelocityX = dx / hyp * oldVelocity;
            float oldVelocityY = dy / hyp * oldVelocity;
            float newVelocityX = velocityX;
            // The old velocity is added only if both axes keep their sign. New (50, 20) plus (60,
            // 80) becomes (110, 100), while a reversed X leaves the new velocity unchanged.
            if (Math.signum(newVelocityX) == Math.signum(oldVelocityX)) {
                float newVelocityY = velocityY;
                if (Math.signum(newVelocityY) == Math.signum(oldVelocityY)) {
                    velocityX = (int) (newVelocityX + oldVelocityX);
                    velocityY = (int) (newVelocityY + oldVelocityY);
                }
            }
        }
        mode = 1;
        finished = false;
        float speed = (float) Math.hypot(velocityX, velocityY);
        velocity = speed;
        // Duration and distance both come from this log. When speed*0.35 equals
        // friction*physicalCoeff, the log is 0, giving 1000 ms and a distance of exactly
        // friction*physicalCoeff.
        double log = Math.log(Math.abs(speed) * 0.35F / (flingFriction * physicalCoeff));
        double rate = DECELERATION_EXPONENT;
        double rateMinusOne = rate - 1.0;
        duration = (int) (Math.exp(log / rateMinusOne) * 1000.0);
        startTime = AnimationUtils.currentAnimationTimeMillis();
        this.startX = startX;
        this.startY = startY;
        // A zero speed makes the log negative infinity, so duration and totalDistance both become
        // 0. The unit coefficients then only avoid a division by zero.
        float coeffX = speed == 0.0F ? 1.0F : velocityX / speed;
        float coeffY = speed != 0.0F ? velocityY / speed : 1.0F;
        double splineLog = Math.log(Math.abs(speed) * 0.35F / (flingFriction * physicalCoeff));
        double frictionCoeff = flingFriction * physicalCoeff;
        double totalDistance = Math.exp(rate / rateMinusOne * splineLog) * frictionCoeff;
        distance = (int) (Math.signum(speed) * totalDistance);
        this.maxX = maxX;
        this.maxY = maxY;
        // End points are clamped to [0, max]. A start of 100 with 500 of travel and maxX 400 ends
        // at 400; if maxX is negative, the result is 0.
        finalX = Math.max(finalX = Math.min(finalX = startX + (int) Math.round(coeffX * totalDistance), this.maxX), 0);
        finalY = Math.max(finalY = Math.min(finalY = (int) Math.round(totalDistance * coeffY) + startY, this.maxY), 0);
    }

    /**
     * A plain scroll stores the offset relative to a start of (0, 0), so finalX equals deltaX. No
     * velocity is set here.
     */
    public final void startScroll(int dx, int dy, int duration) {
        mode = 0;
        finished = false;
        this.duration = duration;
        startTime = AnimationUtils.currentAnimationTimeMillis();
        startX = 0;
        startY = 0;
        finalX = dx;
        finalY = dy;
        deltaX = dx;
        deltaY = dy;
        durationReciprocal = 1.0F / this.duration;
    }
}
