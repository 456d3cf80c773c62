/*
 * A spacer view that measures exactly like VipSpaceView. The first measure keeps the parent's
 * offered height as a base. Later measures limit the view to a screen-height-derived share of that
 * base. If the size lookup fails, the exception is printed and the parent's spec is used
 * unchanged.
 */
package com.rallevex.recgo.vip;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.rallevex.recgo.Pair2;

public final class VipSpaceView2 extends View {
    public int cachedHeight;

    public VipSpaceView2(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The base is captured once. A zero offer leaves it unset and retries on the next measure;
        // any non-zero base is kept for the view's lifetime.
        if (this.cachedHeight == 0) {
            this.cachedHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        }
        if (this.cachedHeight > 0) {
            try {
                Context context = getContext();
                WindowManager manager = null;
                // "window" is Context.WINDOW_SERVICE. A missing context or a non-WindowManager
                // result leads to the display-metrics fallback.
                Object s = context != null ? context.getSystemService("window") : null;
                if (s instanceof WindowManager) {
                    manager = (WindowManager) s;
                }
                Pair2 deviceSize;
                if (manager != null) {
                    // On API 30+ the current window bounds are read, and older versions read the
                    // real display size.
                    if (Build.VERSION.SDK_INT >= 30) {
                        deviceSize = new Pair2(Integer.valueOf(manager.getCurrentWindowMetrics().getBounds().width()), Integer.valueOf(manager.getCurrentWindowMetrics().getBounds().height()));
                    } else {
                        Point point = new Point();
                        manager.getDefaultDisplay().getRealSize(point);
                        deviceSize = new Pair2(Integer.valueOf(point.x), Integer.valueOf(point.y));
                    }
                } else {
                    DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                    deviceSize = new Pair2(Integer.valueOf(displayMetrics.widthPixels), Integer.valueOf(displayMetrics.heightPixels));
                }
                ((Number) deviceSize.first).intValue();
                int height = ((Number) deviceSize.second).intValue();
                // Scale the cached height by where the screen height lies between 372dp and 812dp, at least by half.
                Context context1 = getContext();
                Intrinsics.checkNotNullExpressionValue(context1, "getContext(...)");
                // Worked example at density 3: hRef = 1116.5 and f2 = 2436.5. A 2000 px screen
                // gives (2000 − 1116.5) / 1320 ≈ 0.669, so a 300 px base becomes at most 200 px. A
                // 1400 px screen gives 0.215, which is raised to 0.5, so the cap is 150 px.
                float hRef = context1.getResources().getDisplayMetrics().density * 372 + 0.5f;
                Context context2 = getContext();
                Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
                float f2 = context2.getResources().getDisplayMetrics().density * 812 + 0.5f;
                float ratio = (height - hRef) / (f2 - hRef);
                // Integer.MIN_VALUE is MeasureSpec.AT_MOST, so the view may end up smaller than
                // the cap. Ratios above 1 let the cap exceed the base.
                heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((int) (this.cachedHeight * (!(ratio < 0.5) ? ratio : 0.5f)), Integer.MIN_VALUE);
            } catch (Exception e) {
                // The spec is only replaced after the whole calculation succeeds, so a throw
                // leaves the parent's value.
                e.printStackTrace();
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        DetectTouchUtils.viewOnTouch("com.airbnb.lottie", this, ev);
        return super.dispatchTouchEvent(ev);
    }
}
