/*
 * Paints the text with a horizontal linear gradient across the view's full width, and rebuilds it
 * whenever the size changes. Each touch is reported to a touch-detection helper before normal
 * dispatch.
 */
package com.rallevex.recgo.ui.widget;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

public final class GradientTextView extends AppCompatTextView {
    public LinearGradient gradient;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (1 == 0) {
            setMeasuredDimension(0, 0);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public GradientTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero width would place both gradient ends at x = 0, so the old shader is kept. For w =
        // 300 the first color sits at x = 0 and the second at x = 300, and the null positions
        // array spaces them evenly.
        if (w > 0) {
            this.gradient = new LinearGradient(0.0f, 0.0f, w, 0.0f, new int[]{Color.parseColor("#EB5148"), Color.parseColor("#FFBD00")}, (float[]) null, Shader.TileMode.CLAMP);
            // A shader on the view's paint overrides the solid paint color, so the text is drawn
            // with the gradient.
            getPaint().setShader(this.gradient);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The helper only observes the touch; the return value comes from the superclass dispatch.
        DetectTouchUtils.viewOnTouch("com.airbnb.lottie", this, ev);
        return super.dispatchTouchEvent(ev);
    }
}
