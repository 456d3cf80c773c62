/*
 * No-argument callback that runs one of three bound actions, chosen by branch. Branch 0 dispatches
 * again on the OverlayAction's kind. Kind 0 shows the paintbrush overlay: it counts today's opens
 * in shared preferences, logs a bucketed count, makes the canvas and menu windows visible, and
 * activates drawing. Any other kind notifies a FloatHostView's state holder and restarts the
 * action's animator. Branch 1 and every other value notify the ClipStateManager's listener when
 * one is set.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.content.SharedPreferences;
import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.rallevex.recgo.record.service.FloatMenuService;

public final class PaintbrushPromptAction implements Provider3 {
    // The bound object of the reference (an OverlayAction or a ClipStateManager).
    public final Object receiver;
    // Selects which bound action invoke() runs.
    public final int branch;

    /**
     * Built like a function reference (arity, receiver, owner, name, signature, flags); only the receiver is kept, mode
     * is not used, branch picks the action.
     */
    public PaintbrushPromptAction(int arity, Object receiver, Class owner, String name, String signature, int flags, int mode, int branch) {
        this.receiver = receiver;
        this.branch = branch;
    }

    @Override
    public final Object invoke() {
        switch (this.branch) {
            case 0:
                OverlayAction action = (OverlayAction) this.receiver;
                switch (action.kind) {
                    case 0:
                        FloatOverlayView floatOverlayView = (FloatOverlayView) action.target;
                        floatOverlayView.isHidden = false;
                        // showTime records when the overlay was shown, in wall-clock milliseconds.
                        floatOverlayView.showTime = System.currentTimeMillis();
                        FloatMenuService floatMenuService = floatOverlayView.service;
                        SharedPreferences sharedPreferences = (SharedPreferences) floatOverlayView.pointStore.buriedPointSp.getValue();
                        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "<get-buriedPointSp>(...)");
                        long today = DateUtils2.toEpochDay(System.currentTimeMillis());
                        long lastDay = sharedPreferences.getLong("paintbrushCountEveryDay_lastDay", 0);
                        // Today's day is written only after lastDay has been read, so the
                        // comparison below still sees the day of the previous open.
                        SharedPreferences.Editor edit = sharedPreferences.edit();
                        edit.putLong("paintbrushCountEveryDay_lastDay", today);
                        edit.apply();
                        int count = 1;
                        // A different day restarts the count at 1. The same day adds 1 to the
                        // stored count, which defaults to 0; for example, a stored count of 4 on
                        // the same day gives 5.
                        if (today != lastDay) {
                            SharedPreferences.Editor edit2 = sharedPreferences.edit();
                            edit2.putInt("paintbrushCountEveryDay_count", 1);
                            edit2.apply();
                        } else {
                            int newCount = sharedPreferences.getInt("paintbrushCountEveryDay_count", 0) + 1;
                            SharedPreferences.Editor edit3 = sharedPreferences.edit();
                            edit3.putInt("paintbrushCountEveryDay_count", newCount);
                            edit3.apply();
                            count = newCount;
                        }
                        String countLabel;
                        // Buckets the count for analytics: above 10, 8 to 10, 6 to 7, and
                        // otherwise the exact count joined with the "times" unit by ConfigUtils.
                        // For example, 9 gives "8-10次".
                        if (count > 10) {
                            countLabel = "10次以上";
                        } else if (count >= 8) {
                            countLabel = "8-10次";
                        } else countLabel = count >= 6 ? "6-7次" : ConfigUtils.concatIntString(count, "次");
                        Intrinsics.checkNotNullParameter(countLabel, "param");
                        Analytics2.INSTANCE.logEventWithLocale(floatMenuService, "paintbrushFloatingWindow", countLabel);
                        // Windows are created on first show. If a window is still null after
                        // creation, Kotlin's uninitialized-property exception is thrown below.
                        if (floatOverlayView.canvasWindow == null) {
                            floatOverlayView.createCanvasWindow();
                        }
                        View view = floatOverlayView.canvasWindow;
                        // visibility starts as GONE and is reused for the delete button, which
                        // becomes VISIBLE only when showDelete is set.
                        int visibility = View.GONE;
                        if (view != null) {
                            view.setVisibility(View.VISIBLE);
                            if (floatOverlayView.menuWindow == null) {
                                floatOverlayView.createMenuWindow();
                            }
                            View view2 = floatOverlayView.menuWindow;
                            if (view2 != null) {
                                view2.setVisibility(View.VISIBLE);
                                Object value = floatOverlayView.deleteButton.getValue();
                                if (floatOverlayView.showDelete) {
                                    visibility = View.VISIBLE;
                                }
                                ((MaterialButton) value).setVisibility(visibility);
                                // Drawing is activated only after both windows are visible and the
                                // delete button is configured.
                                floatOverlayView.drawingController.activate();
                                return Unit.INSTANCE;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("menuWindow");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("canvasWindow");
                        throw null;
                    default:
                        // Here the target is a FloatHostView. Its state holder runs if it is set,
                        // then the animator is cancelled and started again.
                        Provider3 callback = ((FloatHostView) action.target).stateHolder;
                        if (callback != null) {
                            callback.invoke();
                        }
                        action.animator().cancel();
                        action.animator().start();
                        return Unit.INSTANCE;
                }
            // Branch 1 and the default branch run the same code: they notify the
            // ClipStateManager's listener when one is set.
            case 1:
                ClipStateListener listener = ((ClipStateManager) this.receiver).listener;
                if (listener != null) {
                    listener.onStateChanged();
                }
                return Unit.INSTANCE;
            default:
                ClipStateListener listener2 = ((ClipStateManager) this.receiver).listener;
                if (listener2 != null) {
                    listener2.onStateChanged();
                }
                return Unit.INSTANCE;
        }
    }
}
