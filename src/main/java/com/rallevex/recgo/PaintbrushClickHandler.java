/*
 * Handles the clicks of a paintbrush overlay for one FloatOverlayView, choosing the work by the
 * action code given at construction. Codes 0 to 5 log an analytics event with their own label.
 * They then restore the last undone path, save and clear the canvas, close the overlay, run the
 * stateHolder callback, show the settings window, or undo, in that order. Any other code hides the
 * settings window and stores the current colour and size in shared preferences. Every path ends by
 * returning Unit.
 */
package com.rallevex.recgo;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import android.content.SharedPreferences;
import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.rallevex.utils.view.paintbrush.BrushCanvas;

public final class PaintbrushClickHandler implements ValueCallback3 {
    public final int action;
    public final FloatOverlayView controller;

    public PaintbrushClickHandler(FloatOverlayView overlay, int action) {
        this.action = action;
        this.controller = overlay;
    }

    @Override
    public final Object invoke(Object obj) {
        // Codes 0 to 5 expect a MaterialButton, and their casts throw ClassCastException for
        // anything else; the default branch accepts any View.
        switch (action) {
            case 0: {
                Intrinsics.checkNotNullParameter((MaterialButton) obj, "it");
                FloatOverlayView overlay = controller;
                Analytics2.INSTANCE.logEventWithLocale(overlay.service, "paintbrushFloatingWindow", "恢复");
                BrushCanvas canvas = overlay.canvasView;
                // canvasView is set late; reading it unset throws
                // UninitializedPropertyAccessException, so the throw null after it is never
                // reached.
                if (canvas == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("canvasView");
                    throw null;
                }
                if (!canvas.undonePaths.isEmpty()) {
                    // A map's keySet and values iterate in the same order, so the last key and the
                    // last value belong to one entry: a path and its paint options.
                    Object key = CollectionsKt.last(canvas.undonePaths.keySet());
                    Object value = CollectionsKt.last((Iterable) canvas.undonePaths.values());
                    // Removing the entry shrinks undonePaths, and the emptiness check below reads
                    // that smaller map.
                    canvas.undonePaths.remove(key);
                    canvas.recordPath((RecordingPath) key, (PaintOptions) value);
                    canvas.invalidate();
                }
                // updateUi runs even when there was nothing to restore.
                canvas.updateUi();
                // The restore button below is hidden only once no undone paths remain.
                if (canvas.undonePaths.isEmpty()) {
                    BrushListener handler = canvas.getMListener();
                    if (handler != null) {
                        // Assumes the listener is a ClickHandler whose target is a
                        // FloatOverlayView; any other type throws ClassCastException.
                        FloatOverlayView overlay2 = (FloatOverlayView) ((ClickHandler) handler).target;
                        ((MaterialButton) overlay2.restoreButton.getValue()).setVisibility(View.GONE);
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Intrinsics.checkNotNullParameter((MaterialButton) obj, "it");
                FloatOverlayView overlay = controller;
                Analytics2.INSTANCE.logEventWithLocale(overlay.service, "paintbrushFloatingWindow", "清除");
                BrushCanvas canvas = overlay.canvasView;
                if (canvas == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("canvasView");
                    throw null;
                }
                canvas.saveAndClear();
                break;
            }
            case 2: {
                Intrinsics.checkNotNullParameter((MaterialButton) obj, "it");
                FloatOverlayView overlay = controller;
                Analytics2.INSTANCE.logEventWithLocale(overlay.service, "paintbrushFloatingWindow", "关闭");
                overlay.close();
                break;
            }
            case 3: {
                Intrinsics.checkNotNullParameter((MaterialButton) obj, "it");
                FloatOverlayView overlay = controller;
                Analytics2.INSTANCE.logEventWithLocale(overlay.service, "paintbrushFloatingWindow", "截屏");
                Provider3 screenshotAction = overlay.stateHolder;
                // With no stateHolder set, the click only logs the event.
                if (screenshotAction != null) {
                    screenshotAction.invoke();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                Intrinsics.checkNotNullParameter((MaterialButton) obj, "it");
                FloatOverlayView overlay = controller;
                Analytics2.INSTANCE.logEventWithLocale(overlay.service, "paintbrushFloatingWindow", "颜色");
                // The settings window is created on first use and reused on later clicks.
                if (overlay.settingsWindow == null) {
                    overlay.createSettingsWindow();
                }
                View view = overlay.settingsWindow;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("settingsWindow");
                    throw null;
                }
                view.setVisibility(View.VISIBLE);
                break;
            }
            case 5: {
                Intrinsics.checkNotNullParameter((MaterialButton) obj, "it");
                FloatOverlayView overlay = controller;
                Analytics2.INSTANCE.logEventWithLocale(overlay.service, "paintbrushFloatingWindow", "撤销");
                BrushCanvas canvas = overlay.canvasView;
                if (canvas == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("canvasView");
                    throw null;
                }
                canvas.undo();
                break;
            }
            default: {
                FloatOverlayView overlay = controller;
                LazyValue preferences = overlay.preferences;
                Intrinsics.checkNotNullParameter((View) obj, "it");
                // settingsWindow stays null until the colour button first creates it; in that case
                // only the hiding is skipped, and the values are still saved.
                View view = overlay.settingsWindow;
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
                SharedPreferences value = (SharedPreferences) preferences.getValue();
                // apply writes asynchronously. Colour and size each go through their own editor,
                // and each key overwrites the value saved before.
                SharedPreferences.Editor editor = value.edit();
                editor.putInt("paintbrush_color", overlay.paintColor);
                editor.apply();
                SharedPreferences value1 = (SharedPreferences) preferences.getValue();
                SharedPreferences.Editor editor2 = value1.edit();
                editor2.putFloat("paintbrush_size", overlay.paintSize);
                editor2.apply();
                break;
            }
        }
        // Branches that break also return Unit here.
        return Unit.INSTANCE;
    }
}
