/*
 * Holds the state of a scale gesture and turns the measured spans into a scale factor. The
 * constructor takes thresholds from the device: a doubled touch slop and a button size of 27 dp.
 * On newer target SDKs it also turns on a GestureDetector and stylus handling. getScaleFactor uses
 * pointerState to choose between its damped scaling formula and a plain span ratio.
 */
package com.rallevex.recgo;

import android.content.Context;
import android.os.Build;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;

public final class ScaleGestureHelper {
    public final ScaleGestureDetector.OnScaleGestureListener listener;
    public float currentSpan;
    public float endSpan;
    public GestureDetector gestureDetector;
    public float maxScale;
    public float minScale;
    public float originalSpan;
    public float scaleThreshold;
    public float startSpan;
    public int buttonSize;
    public boolean isScaleEnabled;
    public int pointerState;
    /** Where the double tap that starts an anchored scale went down. */
    public float downX;
    public float downY;
    public boolean reversed;
    public int touchSlop;
    public boolean usesGestureDetector;
    public boolean usesStylus;

    public ScaleGestureHelper(Context context, ScaleGestureDetector.OnScaleGestureListener l) {
        this.listener = l;
        // Twice the platform slop, so a slop of 8 px gives 16.
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop() * 2;
        // 27 dp rounded to nearest pixels, for example 81.5 at density 3, giving 81.
        this.buttonSize = (int) ((context.getResources().getDisplayMetrics().density * 27.0f) + 0.5f);
        // JELLY_BEAN_MR2 is API 18, so the detector is set up only for apps targeting 19 or later.
        if (context.getApplicationInfo().targetSdkVersion > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            this.usesGestureDetector = true;
            if (this.gestureDetector == null) {
                ViewGestureListener view = new ViewGestureListener(6, this);
                this.gestureDetector = new GestureDetector(context, view, null);
            }
        }
        // LOLLIPOP_MR1 is API 22, so stylus handling turns on for target 23 or later.
        if (context.getApplicationInfo().targetSdkVersion > Build.VERSION_CODES.LOLLIPOP_MR1) {
            this.usesStylus = true;
        }
    }

    /**
     * When not scaling, returns currentSpan divided by originalSpan, so 300 over 200 gives 1.5, or
     * 1 when originalSpan is not positive. While scaling, only half of the relative change is
     * applied. With originalSpan 200 and currentSpan 300, abs is 0.25 and the result is 1.25; with
     * 100 it is 0.75, unless reversed is set, which swaps the two cases.
     */
    public final float getScaleFactor() {
        if (isScaling()) {
            boolean z = false;
            boolean z2 = this.reversed && this.currentSpan < this.originalSpan;
            if (!this.reversed && this.currentSpan > this.originalSpan) {
                z = true;
            }
            float abs = (float) (Math.abs(1 - (this.currentSpan / this.originalSpan)) * 0.5d);
            // The check comes after abs is computed, so a zero span gives 1 even though abs is
            // then not a finite number.
            if (this.originalSpan <= 0.0f) {
                return 1.0f;
            }
            return (z2 || z) ? abs + 1 : 1 - abs;
        }
        float f = this.originalSpan;
        return f > 0.0f ? this.currentSpan / f : 1.0f;
    }

    public final boolean isScaling() {
        return this.pointerState != 0;
    }
}
