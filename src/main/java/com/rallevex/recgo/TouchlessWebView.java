/*
 * A WebView that reports touches and clicks as not handled: each event still reaches WebView, but
 * false is returned, marking it as not consumed.
 */
package com.rallevex.recgo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

public final class TouchlessWebView extends WebView {

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        return false;
    }

    @Override
    public final boolean performClick() {
        super.performClick();
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Each dispatched event is first reported to a touch-detection helper, then dispatched
        // normally.
        DetectTouchUtils.viewOnTouch("com.airbnb.lottie", this, event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (1 == 0) {
            setMeasuredDimension(0, 0);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public TouchlessWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
