/*
 * Lays out a TabLayout's tab views in a row and draws the selected-tab indicator under them. Most
 * state lives on the owning TabLayout: the indicator drawable's bounds, indicatorPosition,
 * tabGravity and the pager scroll state. Left and right are set by setIndicatorToTab when snapping
 * or by updateIndicatorTransition as an animation advances, while draw fixes top and bottom from
 * the gravity on every frame.
 */
package com.rallevex.recgo;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

public final class TabIndicatorLayout extends LinearLayout {
    public static final int DEFAULT_OFFSET = 0;
    /**
     * Created by animateToTab when update is true; reused, not replaced, when update is false.
     */
    public ValueAnimator animator;
    public final TabLayout tabLayout;

    public TabIndicatorLayout(TabLayout tabLayout, Context context) {
        super(context);
        this.tabLayout = tabLayout;
        // A ViewGroup skips its own drawing by default; this lets draw run and paint the
        // indicator.
        this.setWillNotDraw(false);
    }

    @Override
    public final void draw(Canvas canvas) {
        int startY;
        int endY;
        int indicatorHeight = this.tabLayout.tabSelectedIndicator.getBounds().height();
        if (indicatorHeight < 0) {
            indicatorHeight = this.tabLayout.tabSelectedIndicator.getIntrinsicHeight();
        }
        // Example with a 48 px tall layout and a 3 px indicator: bottom gives 45 to 48, center 22
        // to 25, top 0 to 3, stretch 0 to 48; an unknown gravity gives an empty 0 to 0 band.
        switch (this.tabLayout.tabIndicatorGravity) {
            case 2: { // top
                startY = 0;
                endY = startY + indicatorHeight;
                break;
            }
            case 0: { // bottom
                startY = this.getHeight() - indicatorHeight;
                endY = this.getHeight();
                break;
            }
            case 1: { // center
                startY = (this.getHeight() - indicatorHeight) / 2;
                endY = (this.getHeight() + indicatorHeight) / 2;
                break;
            }
            case 3: { // stretch
                startY = 0;
                endY = this.getHeight();
                break;
            }
            default: {
                startY = 0;
                endY = 0;
            }
        }
        // A zero width, such as the -1 to -1 bounds set when the current tab has no width, skips
        // drawing; painting before super.draw puts the tabs on top of the indicator.
        if (this.tabLayout.tabSelectedIndicator.getBounds().width() > 0) {
            Rect indicator = this.tabLayout.tabSelectedIndicator.getBounds();
            this.tabLayout.tabSelectedIndicator.setBounds(indicator.left, startY, indicator.right, endY);
            this.tabLayout.tabSelectedIndicator.draw(canvas);
        }
        super.draw(canvas);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // During an animation a layout pass swaps the animator's listener for one bound to the
        // current views instead of snapping.
        if (this.animator != null && this.animator.isRunning()) {
            this.animateToTab(this.tabLayout.getSelectedTabPosition(), -1, false);
        } else {
            if (this.tabLayout.indicatorPosition == -1) {
                this.tabLayout.indicatorPosition = this.tabLayout.getSelectedTabPosition();
            }
            this.setIndicatorToTab(this.tabLayout.indicatorPosition);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int specWidth = MeasureSpec.getMode(widthMeasureSpec);
        // Applies only with an exact width and when tabGravity is 1 or mode is 2, giving every tab
        // the width of the widest one when they fit.
        if (specWidth == MeasureSpec.EXACTLY && (this.tabLayout.tabGravity == 1 || this.tabLayout.mode == 2)) {
            int count = this.getChildCount();
            boolean remeasure = false;
            int largestTabWidth = 0;
            for (int i = 0; i < count; ++i) {
                View child = this.getChildAt(i);
                if (child.getVisibility() != View.VISIBLE) {
                    continue;
                }

                largestTabWidth = Math.max(largestTabWidth, child.getMeasuredWidth());
            }
            if (largestTabWidth <= 0) {
                return;
            }
            int gutter = (int) ViewFinder.dpToPx(this.getContext(), 16);
            // The total counts all children, hidden ones included. Example: 4 tabs at most 200 px
            // wide, a 32 px gutter at density 2 and a 1080 px width: 800 fits in 1016, so each tab
            // gets width 200 and weight 0; 6 tabs need 1200 and fall back.
            int total = largestTabWidth * count;
            if (total <= this.getMeasuredWidth() - gutter * 2) {
                for (int i = 0; i < count; ++i) {
                    LinearLayout.LayoutParams lp = (LayoutParams) this.getChildAt(i).getLayoutParams();
                    if (lp.width != largestTabWidth || lp.weight != 0) {
                        lp.width = largestTabWidth;
                        lp.weight = 0;
                        remeasure = true;
                    }
                }
            } else {
                // When equal widths do not fit, tabGravity switches to 0 and the tab views are
                // updated, which also changes later measures.
                this.tabLayout.tabGravity = 0;
                this.tabLayout.updateTabViews(false);
                remeasure = true;
            }
            // A second measure runs only when a child's params or the gravity changed.
            if (remeasure) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    public final void setIndicatorToTab(int position) {
        // Leave the indicator alone while the pager is scrolling, unless it has not been placed yet.
        if (this.tabLayout.viewPagerScrollState != 0 && (this.tabLayout.getTabSelectedIndicator().getBounds().left != -1 || this.tabLayout.getTabSelectedIndicator().getBounds().right != -1)) {
            return;
        }
        final View selectedTitle = this.getChildAt(position);
        Drawable indicator = this.tabLayout.tabSelectedIndicator;
        RectF tabBounds = IndicatorBoundsHelper.getTabBounds(this.tabLayout, selectedTitle);
        // Only left and right change here; top and bottom are left for draw to set.
        indicator.setBounds((int) tabBounds.left, indicator.getBounds().top, (int) tabBounds.right, indicator.getBounds().bottom);
        this.tabLayout.indicatorPosition = position;
    }

    public final void setIndicatorHeight(int height) {
        Rect bounds = this.tabLayout.tabSelectedIndicator.getBounds();
        // draw later re-places top and bottom from the gravity, using this height.
        this.tabLayout.tabSelectedIndicator.setBounds(bounds.left, 0, bounds.right, height);
        this.requestLayout();
    }

    public final void updateIndicatorTransition(View current, View target, float fraction) {
        // Without a laid-out current view there is nothing to interpolate from, so left and right
        // become -1 and draw skips the indicator until a later update.
        if (current != null && current.getWidth() > 0) {
            this.tabLayout.tabIndicatorInterpolator.setIndicatorBounds(this.tabLayout, current, target, fraction, this.tabLayout.tabSelectedIndicator);
        } else {
            this.tabLayout.tabSelectedIndicator.setBounds(-1, this.tabLayout.tabSelectedIndicator.getBounds().top, -1, this.tabLayout.tabSelectedIndicator.getBounds().bottom);
        }

        this.postInvalidateOnAnimation();
    }

    public final void animateToTab(int newPosition, int mDuration, boolean update) {
        // Targeting the position already recorded does nothing, even while an animation runs.
        if (this.tabLayout.indicatorPosition != newPosition) {
            final View startTitle = this.getChildAt(this.tabLayout.getSelectedTabPosition());
            final View targetTitle = this.getChildAt(newPosition);
            if (targetTitle == null) {
                this.setIndicatorToTab(this.tabLayout.getSelectedTabPosition());
            } else {
                // The target is recorded before animating, so a repeated call for it returns at
                // once.
                this.tabLayout.indicatorPosition = newPosition;
                AnimationFractionListener mAnimationFractionListener = new AnimationFractionListener(this, startTitle, targetTitle);
                if (update) {
                    this.animator = new ValueAnimator();
                    this.animator.setInterpolator(this.tabLayout.tabIndicatorTimeInterpolator);
                    this.animator.setDuration(mDuration);
                    this.animator.setFloatValues(0.0F, 1.0F);
                    this.animator.addUpdateListener(mAnimationFractionListener);
                    this.animator.start();
                } else {
                    this.animator.removeAllUpdateListeners();
                    this.animator.addUpdateListener(mAnimationFractionListener);
                }

            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The event goes to DetectTouchUtils before normal dispatch, whose result is returned.
        DetectTouchUtils.viewOnTouch("com.airbnb.lottie", this, ev);
        return super.dispatchTouchEvent(ev);
    }
}
