/*
 * Keeps the state of a floating overlay: a frame view holding a button, a ring view and a duration
 * text, plus window layout params, a touch slop and an animator. The params, slop and animator are
 * each built on first use through OverlayCallable with indexes 0, 2 and 1 swapped as below: params
 * 0, slop 1, animator 2. resetViews and the two refresh methods put the child views back to full
 * opacity with no horizontal offset. show makes the frame visible and restarts the animator.
 * animateToEdge slides the window's x position to whichever side of the screen it is already on,
 * using the real screen width and a 20 dp margin.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.animation.ValueAnimator;
import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.button.MaterialButton;
import com.rallevex.recgo.record.service.FloatMenuService;

public final class FloatMenuController2 {
    /**
     * When true, resetViews and refreshDuration size the duration text at 6 sp instead of 9 sp.
     */
    public boolean compact;
    public FrameLayout view;
    public MaterialButton button;
    /**
     * Set to true by show; nothing in this class sets it back to false.
     */
    public boolean expanded;
    /**
     * Built on the first getLayoutParams call. animateToEdge reads its x both to choose the side
     * and as the animation's start value.
     */
    public final LazyValue layoutParams = new LazyValue(new OverlayCallable(this, 0));
    public int startX;

    /**
     * Used here only to read the display's real size in getScreenWidth.
     */
    public final WindowManager windowManager;
    public int startY;
    public View strokeView;
    /**
     * Read through getAnimator, which casts the lazily built value to FloatMenuListener.
     */
    public final LazyValue animator;
    public final LazyValue touchSlop;
    /** True while a finger is on the ball. */
    public boolean touching;
    public boolean dragging;
    public float touchX;
    public float touchY;
    public AppCompatTextView durationTextView;
    public FloatRecordView moveListener;
    public boolean visible;
    /** Runs when the ball is dropped on the delete zone (VoidAction 4: the float window goes off). */
    public VoidAction showAnimator;
    public SwitchFunction2 hideAnimator;
    public final RecordController settings;
    public final FloatMenuService service;

    /**
     * Only windowManager is null-checked, and it throws at once. The service is stored unchecked,
     * yet getEdgeMarginPx later reads resources from it.
     */
    public FloatMenuController2(FloatMenuService floatMenuService, RecordController recordController, WindowManager windowManager) {
        Intrinsics.checkNotNullParameter(windowManager, "windowManager");
        this.service = floatMenuService;
        this.settings = recordController;
        this.windowManager = windowManager;
        this.touchSlop = new LazyValue(new OverlayCallable(this, 1));
        this.animator = new LazyValue(new OverlayCallable(this, 2));
    }

    public final FloatMenuListener getAnimator() {
        return (FloatMenuListener) this.animator.getValue();
    }

    public final WindowManager.LayoutParams getLayoutParams() {
        return (WindowManager.LayoutParams) this.layoutParams.getValue();
    }

    /**
     * Converts 20 dp to pixels, rounded to the nearest pixel: at density 2.75, 20 × 2.75 + 0.5 =
     * 55.5, which truncates to 55.
     */
    public final int getEdgeMarginPx() {
        return (int) ((this.service.getResources().getDisplayMetrics().density * 20) + 0.5f);
    }

    /**
     * getRealSize does not subtract system bars, so this is the full physical width in the current
     * rotation.
     */
    public final int getScreenWidth() {
        Point point = new Point();
        this.windowManager.getDefaultDisplay().getRealSize(point);
        return point.x;
    }

    /**
     * Unlike the refresh methods, this requires every view to be assigned. If button, strokeView
     * or durationTextView was never set, Kotlin's uninitialized-property exception is thrown part
     * way, and views not yet reached keep their old state.
     */
    public final void resetViews() {
        MaterialButton materialButton = this.button;
        if (materialButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("button");
            throw null;
        }
        materialButton.setAlpha(1.0f);
        MaterialButton materialButton2 = this.button;
        if (materialButton2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("button");
            throw null;
        }
        materialButton2.setTranslationX(0.0f);
        View view = this.strokeView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("strokeView");
            throw null;
        }
        view.setAlpha(1.0f);
        View view2 = this.strokeView;
        if (view2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("strokeView");
            throw null;
        }
        view2.setTranslationX(0.0f);
        AppCompatTextView appCompatTextView = this.durationTextView;
        if (appCompatTextView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("durationTextView");
            throw null;
        }
        appCompatTextView.setAlpha(1.0f);
        AppCompatTextView appCompatTextView2 = this.durationTextView;
        if (appCompatTextView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("durationTextView");
            throw null;
        }
        appCompatTextView2.setTranslationX(0.0f);
        AppCompatTextView appCompatTextView3 = this.durationTextView;
        if (appCompatTextView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("durationTextView");
            throw null;
        }
        appCompatTextView3.setGravity(Gravity.CENTER);
        AppCompatTextView appCompatTextView4 = this.durationTextView;
        if (appCompatTextView4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("durationTextView");
            throw null;
        }
        appCompatTextView4.setPadding(0, 0, 0, 0);
        AppCompatTextView appCompatTextView5 = this.durationTextView;
        if (appCompatTextView5 != null) {
            appCompatTextView5.setTextSize(this.compact ? 6.0f : 9.0f);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("durationTextView");
            throw null;
        }
    }

    /** A finger touched the ball: it comes back whole from its half-hidden place at the edge. */
    public final void onTouchDown() {
        resetViews();
    }

    /** After the ball was placed again (rotation), its duration text stands whole and centred. */
    public final void refreshDuration() {
        // Returns quietly when the text view is not yet assigned, so this may be called before the
        // views exist.
        AppCompatTextView text = this.durationTextView;
        if (text == null) {
            return;
        }
        text.setAlpha(1.0f);
        text.setTranslationX(0.0f);
        text.setGravity(Gravity.CENTER);
        text.setPadding(0, 0, 0, 0);
        text.setTextSize(this.compact ? 6.0f : 9.0f);
    }

    /** After the ball was placed again (rotation), its ring stands whole. */
    public final void refreshStroke() {
        // Uses the same null guard as refreshDuration. The button itself is not reset here.
        View stroke = this.strokeView;
        if (stroke == null) {
            return;
        }
        stroke.setAlpha(1.0f);
        stroke.setTranslationX(0.0f);
    }

    /**
     * Throws before changing any state if the frame view was never assigned.
     */
    public final void show() {
        FrameLayout frameLayout = this.view;
        if (frameLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        frameLayout.setVisibility(View.VISIBLE);
        this.expanded = true;
        getAnimator().cancel();
        getAnimator().start();
    }

    /**
     * The two targets, width/2 − margin and −width/2 + margin, mirror each other about x 0. With
     * width 1080 and margin 55, a ball at x 120 slides to 485 and one at x −10 slides to −485. An
     * x of exactly 0 counts as the right side.
     */
    public final void animateToEdge(OverlayCallable onEnd, long duration) {
        if (getLayoutParams().x >= 0) {
            ValueAnimator ofInt = ValueAnimator.ofInt(getLayoutParams().x, (getScreenWidth() / 2) - getEdgeMarginPx());
            ofInt.setDuration(duration);
            // Variant 0 of the update and end listeners belongs to the right-hand slide, and
            // variant 1 to the left. onEnd is handed only to the end listener.
            ofInt.addUpdateListener(new EdgeUpdateListener(this, 0));
            ofInt.addListener(new EdgeAnimatorListener(this, onEnd, 0));
            ofInt.start();
            return;
        }
        int startX = getLayoutParams().x;
        // Negating before dividing keeps the left target the exact mirror of the right one. For an
        // odd width of 1081, −1081 / 2 is −540 in Java, matching 1081 / 2 = 540.
        int leftEdge = (-getScreenWidth()) / 2;
        ValueAnimator ofInt2 = ValueAnimator.ofInt(startX, getEdgeMarginPx() + leftEdge);
        ofInt2.setDuration(duration);
        ofInt2.addUpdateListener(new EdgeUpdateListener(this, 1));
        ofInt2.addListener(new EdgeAnimatorListener(this, onEnd, 1));
        ofInt2.start();
    }
}
