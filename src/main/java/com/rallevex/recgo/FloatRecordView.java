/*
 * Manages a target view drawn over other apps while another floating view is moved. showOverlay
 * builds the view tree once (a 100 dp background and a 54 dp stroke layer centred in a
 * FrameLayout), attaches it to the window manager with the held layout params and animates it in.
 * updateDeleteZone compares the moving view's position with the target's and toggles highlight,
 * haptics and the inDeleteZone flag. hideOverlay detaches the target and reports whether the last
 * position test was inside it.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.animation.ValueAnimator;
import android.content.Context;
import android.provider.Settings;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.rallevex.recgo.record.service.FloatMenuService;

public final class FloatRecordView {

    /**
     * Built by the first showOverlay; while it is null, updateDeleteZone returns at once and
     * hideOverlay only reports inDeleteZone.
     */
    public FrameLayout overlayView;
    public final WindowManager windowManager;
    /**
     * Yields the WindowManager.LayoutParams used when the overlay is added; their x and y also
     * mark the target's position for the distance test.
     */
    public final LazyValue paramsHolder;
    public View bgView;
    public View strokeView;
    public final FloatMenuService service;
    /**
     * Result of the last updateDeleteZone; hideOverlay returns it but does not reset it.
     */
    public boolean inDeleteZone;

    public FloatRecordView(
            FloatMenuService service,
            WindowManager windowManager) {
        Intrinsics.checkNotNullParameter(windowManager, "windowManager");
        this.service = service;
        this.windowManager = windowManager;
        ObjectFactory2 objectFactory = new ObjectFactory2(7);
        paramsHolder = new LazyValue(objectFactory);
    }

    /**
     * Takes the moving view and its current params, highlights the target when the view is within
     * 58 dp of it and restores it otherwise; alpha, stroke and haptics change only on entering or
     * leaving.
     */
    public final void updateDeleteZone(
            FrameLayout view,
            WindowManager.LayoutParams layoutParams,
            int deleteZoneRes) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(layoutParams, "params");

        if (overlayView == null) {
            return;
        }

        double dx = (Math.pow((double) (layoutParams.x - ((WindowManager.LayoutParams) paramsHolder.getValue()).x), 2.0D));
        double dy = (Math.pow(layoutParams.y - ((WindowManager.LayoutParams) paramsHolder.getValue()).y, 2.0D));
        double distance = Math.sqrt(dx + dy);
        // Example: a view at (300, 900) and a target at (300, 960) are 60 px apart; at density 2.0
        // the threshold is 58 * 2 + 0.5 = 116.5 px, so the view counts as inside.
        boolean show = distance <= (double) (58 * service.getResources().getDisplayMetrics().density + 0.5f);

        if (show) {
            // Alpha serves as the state: 1.0 means the view was outside, so hiding it, setting the
            // stroke and the haptic tap happen once on entry, not on every move.
            if (view.getAlpha() == 1.0f) {
                view.setAlpha(0.0f);
                if (strokeView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("strokeView");
                    throw null;
                }
                strokeView.setBackgroundResource(deleteZoneRes);
                if (bgView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bgView");
                    throw null;
                }
                // FLAG_IGNORE_GLOBAL_SETTING asks for the tap even when haptic feedback is turned
                // off in system settings.
                bgView.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP,
                        HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
            }
            inDeleteZone = true;
        } else {
            // Alpha 0 means the view was inside, so it is restored and the stroke cleared once on
            // leaving.
            if (view.getAlpha() == 0.0f) {
                view.setAlpha(1.0f);
                if (strokeView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("strokeView");
                    throw null;
                }
                strokeView.setBackground(null);
            }
            inDeleteZone = false;
        }
    }

    public final boolean hideOverlay() {
        View view;
        if (overlayView != null) {
            view = overlayView;
            view.setVisibility(View.GONE);

            view = overlayView;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
                throw null;
            }

            // removeViewImmediate throws for a view that is not attached, so the parent check lets
            // hideOverlay be called repeatedly.
            if (view.getParent() != null) {
                view = overlayView;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                    throw null;
                }

                windowManager.removeViewImmediate(view);
            }
        }
        return inDeleteZone;
    }

    public final void showOverlay() {
        View view;
        ViewGroup group;
        WindowManager.LayoutParams layoutParams;
        Context context = service;
        // Without the draw-over-other-apps permission, the method returns before building or
        // adding anything.
        if (!Settings.canDrawOverlays(context)) {
            return;
        }
        // The view tree is built only once; later calls reuse it and only reattach and show it.
        if (overlayView == null) {
            // Initialize

            overlayView = new FrameLayout(context);

            bgView = new View(context);

            int size = 100;
            bgView.setBackgroundResource(R.drawable.ic_record_float_delete);

            view = bgView;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bgView");
                throw null;
            }
            // Pixel size is dp times density plus 0.5, truncated: 100 dp at density 2.75 gives
            // 275.5, so 275 px.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    (int) (size * service.getResources().getDisplayMetrics().density + 0.5f),
                    (int) (size * service.getResources().getDisplayMetrics().density + 0.5f));
            params.gravity = Gravity.CENTER;
            view.setLayoutParams(params);

            group = overlayView;
            if (group == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
                throw null;
            }
            view = bgView;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bgView");
                throw null;
            }

            group.addView(view);

            // Added after the background so it draws on top; it starts without a background and
            // gets the highlight only when updateDeleteZone finds the view inside.
            strokeView = new View(context);

            size = 54;
            params = new FrameLayout.LayoutParams(
                    (int) (size * service.getResources().getDisplayMetrics().density + 0.5f),
                    (int) (size * service.getResources().getDisplayMetrics().density + 0.5f));
            params.gravity = Gravity.CENTER;
            strokeView.setLayoutParams(params);
            view = strokeView;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("strokeView");
                throw null;
            }
            view.setBackground(null);

            group = overlayView;
            if (group == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
                throw null;
            }
            view = strokeView;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("strokeView");
                throw null;
            }

            group.addView(view);

            view = overlayView;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
                throw null;
            }
            // Built hidden; it is made visible only further down, after it has been attached.
            view.setVisibility(View.GONE);

            view = overlayView;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
                throw null;
            }

            view.setFocusableInTouchMode(true);
        }

        view = overlayView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }

        // A null parent means the view is not in the window manager yet, either on first show or
        // after hideOverlay removed it, so it is added with the held params.
        if (view.getParent() == null) {
            view = overlayView;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
                throw null;
            }

            layoutParams = (WindowManager.LayoutParams) paramsHolder.getValue();
            windowManager.addView(view, layoutParams);
        }

        view = overlayView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }

        view.setVisibility(View.VISIBLE);
        view = this.strokeView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("strokeView");
            throw null;
        }

        // Clears a highlight left from an earlier show, since hideOverlay does not reset the
        // stroke.
        view.setBackground(null);
        // A 300 ms animator runs from 0.5 to 1.0, with updates handled by an AnimatorUpdateAdapter
        // bound to this instance.
        ValueAnimator animator = ValueAnimator.ofFloat(0.5F, 1.0F);
        animator.setDuration(300L);
        animator.addUpdateListener(new AnimatorUpdateAdapter(1, this));
        animator.start();
    }
}
