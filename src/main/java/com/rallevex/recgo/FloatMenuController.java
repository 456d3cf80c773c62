/*
 * Controls a floating recording menu shown through the WindowManager. Its window layout params,
 * its buttons and its target height are each built lazily by FloatMenuInitializer, which is picked
 * by number. The menu height moves between 160dp and 202dp. updateMenuLayout sets the buttons for
 * the collapsed state and pushes the smaller height to the window when it is attached.
 * animateHeight animates toward the target height, and onTimeout hides an open menu. rootView and
 * menuView must be assigned before any of these run.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.animation.ValueAnimator;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.android.material.button.MaterialButton;
import com.rallevex.recgo.record.service.FloatMenuService;

public final class FloatMenuController {
    public final int collapsedHeight;
    public boolean expanded;
    public final int expandedHeight;
    public float currentHeight;
    public final AutoHideTimer autoHideTimer;
    public final LazyValue layoutParamsLazy;
    public final LazyValue exitButton;
    public final LazyValue stopButtonLazy;
    public final LazyValue resumeButton;
    public final LazyValue pauseButton;
    public final LazyValue screenshotButton;
    public final LazyValue hideButton;
    public final LazyValue homeButton;
    public final LazyValue targetHeightLazy;
    public final FloatMenuService serviceRef;
    public final RecordController recordContext;
    public final WindowManager windowManager;
    public FrameLayout rootView;
    public View menuView;
    public RecordingSession pendingState;
    public final FloatMenuService menuService;

    public FloatMenuController(FloatMenuService floatMenuService, RecordController recordController, WindowManager windowManager) {
        Intrinsics.checkNotNullParameter(windowManager, "windowManager");
        this.serviceRef = floatMenuService;
        this.recordContext = recordController;
        this.windowManager = windowManager;
        // dp to pixels with rounding: at density 3.0, 160dp becomes 480 and 202dp becomes 606.
        this.collapsedHeight = (int) ((floatMenuService.getResources().getDisplayMetrics().density * 160.0f) + 0.5f);
        this.expandedHeight = (int) ((floatMenuService.getResources().getDisplayMetrics().density * 202.0f) + 0.5f);
        // The number selects what each FloatMenuInitializer builds. A LazyValue runs it on the
        // first getValue, after the views exist.
        this.layoutParamsLazy = new LazyValue(new FloatMenuInitializer(this, 7));
        AutoHideTimer timer = new AutoHideTimer();
        timer.enabled = true;
        timer.mode = 1;
        // The handler's callback gets both the timer and this controller, so its messages can
        // reach onTimeout.
        timer.handler = new Handler(new MessageHandlerCallback(timer, this));
        this.autoHideTimer = timer;
        this.exitButton = new LazyValue(new FloatMenuInitializer(this, 8));
        this.stopButtonLazy = new LazyValue(new FloatMenuInitializer(this, 0));
        this.pauseButton = new LazyValue(new FloatMenuInitializer(this, 1));
        this.resumeButton = new LazyValue(new FloatMenuInitializer(this, 2));
        this.screenshotButton = new LazyValue(new FloatMenuInitializer(this, 3));
        this.homeButton = new LazyValue(new FloatMenuInitializer(this, 4));
        this.hideButton = new LazyValue(new FloatMenuInitializer(this, 5));
        this.targetHeightLazy = new LazyValue(new FloatMenuInitializer(this, 6));
        this.menuService = floatMenuService;
    }

    public final WindowManager.LayoutParams getLayoutParams() {
        return (WindowManager.LayoutParams) this.layoutParamsLazy.getValue();
    }

    /**
     * Returns the value behind resumeButton.
     */
    public final MaterialButton getCollapseButton() {
        return (MaterialButton) this.resumeButton.getValue();
    }

    /** The arrow that points from the menu to the recording ball; it turns with the menu. */
    public final View arrowView() {
        // menuView must already be assigned, or this call fails.
        return this.menuView.findViewById(R.id.iv_arrow);
    }

    public final MaterialButton stopButton() {
        return (MaterialButton) this.stopButtonLazy.getValue();
    }

    public final float getTargetHeight() {
        return ((Number) this.targetHeightLazy.getValue()).floatValue();
    }

    public final void updateMenuLayout() {
        ((MaterialButton) this.pauseButton.getValue()).setVisibility(View.GONE);
        stopButton().setVisibility(View.GONE);
        getCollapseButton().setVisibility(View.GONE);
        ((MaterialButton) this.exitButton.getValue()).setVisibility(View.VISIBLE);
        ((MaterialButton) this.screenshotButton.getValue()).setVisibility(View.VISIBLE);
        // The stored height is what the next animateHeight starts from.
        this.currentHeight = this.collapsedHeight;
        View view = this.menuView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("menu");
            throw null;
        }
        // Both the menu view's own params and the window's params get the collapsed height.
        view.getLayoutParams().height = (int) this.currentHeight;
        getLayoutParams().height = this.collapsedHeight;
        FrameLayout frameLayout = this.rootView;
        if (frameLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        // only attached views can be relaid out
        if (frameLayout.getParent() != null) {
            FrameLayout frameLayout2 = this.rootView;
            if (frameLayout2 != null) {
                this.windowManager.updateViewLayout(frameLayout2, getLayoutParams());
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("view");
                throw null;
            }
        }
    }

    /**
     * The auto-hide timer ran out (MessageHandlerCallback): an open menu hides, its buttons as the
     * recording's state left them, and the ball shows in its place (not when Hide hid both).
     */
    public final void onTimeout() {
        // Does nothing when the menu is already closed.
        if (this.expanded) {
            this.expanded = false;
            // 0 is View.VISIBLE.
            if (this.rootView.getVisibility() == 0) this.serviceRef.getDurationWindow().show();
            this.rootView.setVisibility(View.GONE);
        }
    }

    public final void animateHeight() {
        // Auto-hide is switched off while the height animates.
        this.autoHideTimer.enabled = false;
        // Animates whole pixels from the current height, truncated, to the target height over 300
        // ms.
        ValueAnimator ofInt = ValueAnimator.ofInt((int) this.currentHeight, (int) getTargetHeight());
        ofInt.setDuration(300L);
        ofInt.addUpdateListener(new HeightUpdateListener(this, 2));
        ofInt.addListener(new AnimatorCallbackListener(0, this));
        ofInt.start();
    }
}
