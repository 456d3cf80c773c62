/*
 * Measures and lays out a horizontal row of navigation item views, centered in its parent at
 * wrap-content size. onMeasure works out a width for each visible child, measures each child, and
 * sets the bar's own size to the summed widths and the tallest child. onLayout then places the
 * children edge to edge using those measured widths, mirrored for right-to-left layout. The width
 * bounds are read once from dimension resources in the constructor, and
 * itemHorizontalTranslationEnabled decides whether the selected item gets its own width in
 * top-icon mode. Every touch is also reported to DetectTouchUtils before normal dispatch.
 */
package com.rallevex.recgo;

import android.content.Context;
import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import java.util.ArrayList;

public final class BottomNavigationBar extends BottomNavigationView2 {
    /**
     * Upper and lower bounds for the selected item's width in shifting mode. activeMaxItemWidth
     * also caps each item's equal share in the non-shifting top-icon mode.
     */
    public final int activeMaxItemWidth;
    public final int activeMinItemWidth;
    public boolean itemHorizontalTranslationEnabled;
    /**
     * Per-child widths rebuilt on every top-icon measure pass, indexed like the children, with 0
     * for GONE children.
     */
    public final ArrayList itemWidths = new ArrayList();
    /**
     * Cap on each unselected item's width in shifting mode. minItemWidth is the width reserved per
     * unselected item when bounding the selected one.
     */
    public final int maxItemWidth;
    public final int minItemWidth;

    public BottomNavigationBar(Context context) {
        super(context);
        // -2 is WRAP_CONTENT for both dimensions and gravity 17 is Gravity.CENTER, so the bar
        // sizes to its items and is centered in a FrameLayout parent.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
        layoutParams.gravity = 17;
        setLayoutParams(layoutParams);
        Resources resources = getResources();
        this.maxItemWidth = resources.getDimensionPixelSize(R.dimen.design_bottom_navigation_item_max_width);
        this.minItemWidth = resources.getDimensionPixelSize(R.dimen.design_bottom_navigation_item_min_width);
        this.activeMaxItemWidth = resources.getDimensionPixelSize(R.dimen.design_bottom_navigation_active_item_max_width);
        this.activeMinItemWidth = resources.getDimensionPixelSize(R.dimen.design_bottom_navigation_active_item_min_width);
    }

    @Override // android.view.ViewGroup, android.view.View
    public final void onLayout(boolean z, int i, int i2, int i3, int i4) {
        int childCount = getChildCount();
        // i5 is the bar's width, used as the right edge when laying out right to left; i6 is its
        // height, which every child is given.
        int i5 = i3 - i;
        int i6 = i4 - i2;
        int i7 = 0;
        // Each visible child starts where the previous one ended, and GONE (8) children take no
        // space. Example: widths 100 and 120 left to right give 0..100 and 100..220; with layout
        // direction 1 (RTL) on a 300-wide bar they land at 200..300 and 80..200.
        for (int i8 = 0; i8 < childCount; i8++) {
            View childAt = getChildAt(i8);
            if (childAt.getVisibility() != 8) {
                if (getLayoutDirection() == 1) {
                    int i9 = i5 - i7;
                    childAt.layout(i9 - childAt.getMeasuredWidth(), 0, i9, i6);
                } else {
                    childAt.layout(i7, 0, childAt.getMeasuredWidth() + i7, i6);
                }
                i7 += childAt.getMeasuredWidth();
            }
        }
    }

    @Override
    // android.view.ViewGroup, android.view.View
    public final void onMeasure(int i, int i2) {
        int size = View.MeasureSpec.getSize(i);
        int currentVisibleContentItemCount = getCurrentVisibleContentItemCount();
        int childCount = getChildCount();
        ArrayList arrayList = this.itemWidths;
        arrayList.clear();
        // Integer.MIN_VALUE is MeasureSpec.AT_MOST, so children may be at most as tall as the
        // height the bar was offered.
        int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(i2), Integer.MIN_VALUE);
        int i3 = 0;
        int i17;
        int i18;
        // Icon gravity 0 takes the width-sharing path; any other gravity uses the
        // fractional-minimum path further down.
        if (getItemIconGravity() == 0) {
            int labelVisibilityMode = getLabelVisibilityMode();
            int i5 = this.activeMaxItemWidth;
            // Shifting mode applies when the label mode is -1 and more than three items are
            // visible, or when the mode is 0, and only if horizontal translation is enabled.
            if ((labelVisibilityMode == -1 ? currentVisibleContentItemCount > 3 : labelVisibilityMode == 0)
                    && this.itemHorizontalTranslationEnabled) {
                // The selected child is measured first, at most activeMaxItemWidth wide, and gets
                // at least activeMinItemWidth; the others split what is left. Example: width 1000,
                // selected measuring 150, activeMin below 150, activeMax 168, four others,
                // minItemWidth 56, maxItemWidth 300: the selected gets min(1000-224, 150)=150,
                // each other gets min(850/4, 300)=212, and the 2 leftover pixels add one each to
                // the first two visible children.
                View childAt = getChildAt(getSelectedItemPosition());
                int i6 = this.activeMinItemWidth;
                if (childAt.getVisibility() != 8) {
                    childAt.measure(View.MeasureSpec.makeMeasureSpec(i5, Integer.MIN_VALUE), makeMeasureSpec);
                    i6 = Math.max(i6, childAt.getMeasuredWidth());
                }
                int i7 = currentVisibleContentItemCount - (childAt.getVisibility() != 8 ? 1 : 0);
                int min = Math.min(size - (this.minItemWidth * i7), Math.min(i6, i5));
                int i8 = size - min;
                // The divisor is forced to 1 when no other visible item exists, avoiding division
                // by zero.
                int min2 = Math.min(i8 / (i7 == 0 ? 1 : i7), this.maxItemWidth);
                // i9 holds the pixels lost to integer division and the cap. They are handed out
                // one pixel per visible child, in child order, until spent or the children run
                // out.
                int i9 = i8 - (i7 * min2);
                for (int i10 = 0; i10 < childCount; i10++) {
                    int itemWidth;
                    if (getChildAt(i10).getVisibility() != 8) {
                        itemWidth = i10 == getSelectedItemPosition() ? min : min2;
                        if (i9 > 0) {
                            itemWidth++;
                            i9--;
                        }
                    } else {
                        itemWidth = 0;
                    }
                    arrayList.add(Integer.valueOf(itemWidth));
                }
            } else {
                // In non-shifting mode each visible item gets an equal share capped at
                // activeMaxItemWidth, and the remainder goes one pixel each to the earliest
                // visible children. Example: width 1000 with 3 visible items and a large cap gives
                // 334, 333, 333.
                int min3 = Math.min(size / (currentVisibleContentItemCount == 0 ? 1 : currentVisibleContentItemCount), i5);
                int i12 = size - (currentVisibleContentItemCount * min3);
                for (int i13 = 0; i13 < childCount; i13++) {
                    int itemWidth;
                    if (getChildAt(i13).getVisibility() != 8) {
                        if (i12 > 0) {
                            itemWidth = min3 + 1;
                            i12--;
                        } else {
                            itemWidth = min3;
                        }
                    } else {
                        itemWidth = 0;
                    }
                    arrayList.add(Integer.valueOf(itemWidth));
                }
            }
            i17 = 0;
            i18 = 0;
            while (i3 < childCount) {
                View childAt2 = getChildAt(i3);
                if (childAt2.getVisibility() != 8) {
                    // 1073741824 is MeasureSpec.EXACTLY, which forces each child to its computed
                    // width. The width is also copied into the child's layout params, and the
                    // running totals give the bar's size.
                    childAt2.measure(View.MeasureSpec.makeMeasureSpec(((Integer) arrayList.get(i3)).intValue(), 1073741824), makeMeasureSpec);
                    childAt2.getLayoutParams().width = childAt2.getMeasuredWidth();
                    i18 += childAt2.getMeasuredWidth();
                    i17 = Math.max(i17, childAt2.getMeasuredHeight());
                }
                i3++;
            }
        } else {
            // A zero count is treated as one so the divisions below cannot divide by zero.
            if (currentVisibleContentItemCount == 0) {
                currentVisibleContentItemCount = 1;
            }
            // Items get at least a share of the width that grows with the item count, capped at 90%
            float min4 = Math.min((currentVisibleContentItemCount + 3) / 10.0f, 0.9f);
            // round is each item's minimum width and round2 is its even share. Example: width 1000
            // with 3 items gives fraction 0.6, round 200 and round2 333; a child measuring 150
            // within 333 is remeasured at exactly 200, while one measuring 250 keeps 250.
            int round = Math.round((size * min4) / currentVisibleContentItemCount);
            int round2 = Math.round((float) size / currentVisibleContentItemCount);
            i17 = 0;
            i18 = 0;
            while (i3 < childCount) {
                View childAt3 = getChildAt(i3);
                if (childAt3.getVisibility() != 8) {
                    childAt3.measure(View.MeasureSpec.makeMeasureSpec(round2, Integer.MIN_VALUE), makeMeasureSpec);
                    if (childAt3.getMeasuredWidth() < round) {
                        childAt3.measure(View.MeasureSpec.makeMeasureSpec(round, 1073741824), makeMeasureSpec);
                    }
                    i18 += childAt3.getMeasuredWidth();
                    i17 = Math.max(i17, childAt3.getMeasuredHeight());
                }
                i3++;
            }
        }
        // The bar is as wide as its children together, which can be less or more than the offered
        // width, and at least its suggested minimum height.
        setMeasuredDimension(i18, Math.max(i17, getSuggestedMinimumHeight()));
    }

    /**
     * The new value is read only on the next measure pass; this setter does not itself request
     * layout.
     */
    public void setItemHorizontalTranslationEnabled(boolean z) {
        this.itemHorizontalTranslationEnabled = z;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch event is passed to DetectTouchUtils with a fixed package string and this view
        // before normal dispatch; the return value comes only from the superclass.
        DetectTouchUtils.viewOnTouch("com.airbnb.lottie", this, ev);
        return super.dispatchTouchEvent(ev);
    }
}
