/*
 * Builds a value on each invoke from the kind fixed at construction. Only kind 12 has a case,
 * which returns a fresh WindowManager.LayoutParams for an overlay window; every other kind throws
 * IllegalStateException.
 */
package com.rallevex.recgo;

import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.WindowManager;

/**
 * Values built on first use, chosen by kind: 12 the window parameters of the recording preview window
 * (FloatPreviewWindow), above other apps at the bottom of the screen. Owners of the other kinds
 * (RatioCallback 9, ComponentContainer 13) add their cases here.
 */
public final class HandlerFactory implements Provider3 {
    public final int kind;

    public HandlerFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 12: {
                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                // Overlay windows must use TYPE_APPLICATION_OVERLAY from API 26; older versions
                // use TYPE_PHONE.
                params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE;
                params.format = PixelFormat.RGBA_8888;
                // The window never takes key focus, and touches outside it pass to whatever is
                // below.
                params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
                params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                params.width = WindowManager.LayoutParams.WRAP_CONTENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                // Lifted 80 dp above the bottom edge, clear of the navigation bar.
                params.y = (int) (Resources.getSystem().getDisplayMetrics().density * 80 + 0.5f);
                // With bottom gravity, y is measured up from the bottom edge; at density 3.0 it is
                // (int) 240.5 = 240 px, using the system's display metrics.
                return params;
            }
            default:
                throw new IllegalStateException("HandlerFactory has no kind " + kind);
        }
    }
}
