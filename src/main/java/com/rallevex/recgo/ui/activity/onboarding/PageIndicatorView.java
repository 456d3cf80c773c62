/*
 * Draws a fixed row of two pill-shaped dots: the dot for currentPage is wider and white, the other
 * is narrower and dark gray. Sizes are converted from dp once in the constructor. onMeasure
 * reports the width of one wide dot, one narrow dot and the gap between them. setCurrentPage
 * stores the page and invalidates the view so that onDraw repaints.
 */
package com.rallevex.recgo.ui.activity.onboarding;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

public final class PageIndicatorView extends View {
    public final Paint paint;
    public final int activeColor;
    public final int inactiveColor;
    public final float activeWidth;
    public final float inactiveWidth;
    public final float dotHeight;
    public final float spacing;
    public int currentPage;
    public final int pageCount;

    public PageIndicatorView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        // Anti-aliasing gives smooth rounded ends.
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        this.activeColor = context.getColor(android.R.color.white);

        this.inactiveColor = context.getColor(android.R.color.darker_gray);

        // Sizes are fixed at construction from the display density. At density 2, 10 dp becomes 20
        // px, 5 dp becomes 10 px and 4 dp becomes 8 px.
        this.activeWidth = dpToPx(10.0f);

        this.inactiveWidth = dpToPx(5.0f);

        this.dotHeight = dpToPx(4.0f);

        this.spacing = dpToPx(4.0f);

        // Fixed at 2; this is the only place the dot count is set.
        this.pageCount = 2;
        this.paint.setStyle(Paint.Style.FILL);
    }

    public final float dpToPx(float dp) {
        return dp * getContext().getResources().getDisplayMetrics().density;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        // Dots are centered vertically, and a corner radius of half the height turns each end into
        // a semicircle.
        float y = getHeight() / 2.0f;

        float x = 0.0f;

        for (int i = 0; i < this.pageCount; i++) {
            // A currentPage other than 0 or 1 leaves both dots narrow and gray. Example at density
            // 1 with currentPage 1: the first dot spans x 0 to 5, x then moves by 5 + 4 to 9, and
            // the second dot spans 9 to 19.
            boolean active = i == this.currentPage;
            float width = active ? this.activeWidth : this.inactiveWidth;

            this.paint.setColor(active ? this.activeColor : this.inactiveColor);

            canvas.drawRoundRect(x, y - (this.dotHeight / 2), x + width, (this.dotHeight / 2) + y, this.dotHeight / 2, this.dotHeight / 2, this.paint);
            x += width + this.spacing;
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored. At density 1 the view is always 10 + 5 + 4 = 19 px wide
        // and 4 px tall, which fits exactly two dots with one of them active.
        setMeasuredDimension((int) (this.activeWidth + this.inactiveWidth + this.spacing), (int) this.dotHeight);
    }

    public final void setCurrentPage(int page) {
        this.currentPage = page;
        // invalidate is needed because currentPage is read only in onDraw.
        invalidate();
    }

    @Override // android.view.View
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        DetectTouchUtils.viewOnTouch("com.airbnb.lottie", this, motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }
}
