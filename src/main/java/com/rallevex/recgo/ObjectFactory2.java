/*
 * Each invoke builds a new object for the kind given at construction, so callers share one object
 * only if they keep it.
 */
package com.rallevex.recgo;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.WindowManager;

import java.util.HashMap;

import kotlinx.coroutines.CoroutineScopeKt;

/**
 * Makers of lazily created values, picked by kind: 5 and 6 a main-thread Handler, 7 the window
 * parameters of a FloatRecordView overlay, 8 a main coroutine scope, 14 and 15 a Paint, 16, 17 and
 * 20 a Path, 18 and 19 the background colour of a colour table's reset cell, 24 the image editor's
 * cache.
 */
public final class ObjectFactory2 implements Provider3, kotlin.jvm.functions.Function0<Object> {
    public final int kind;

    public ObjectFactory2(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 5:
            case 6:
                return new Handler(Looper.getMainLooper());
            case 7: {
                // Overlays use TYPE_APPLICATION_OVERLAY from Android O onwards; older versions use
                // TYPE_PHONE.
                int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE;
                // The window is not focusable, so key input stays with the app underneath, and it
                // may extend past the screen edges. Its translucent format lets transparent pixels
                // show what lies below.
                WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, type,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                        PixelFormat.TRANSLUCENT);
                // The float balls place themselves by offsets from the screen centre and the drop
                // test compares those offsets with these: the zone sits centred near the bottom.
                android.util.DisplayMetrics metrics = android.content.res.Resources.getSystem().getDisplayMetrics();
                params.gravity = Gravity.CENTER;
                // The offset from the centre, measured downward, is half the screen height less
                // 100 dp rounded to pixels. At 2400 px and density 3 that gives 1200 - 300 = 900,
                // which puts the window's centre 300 px above the bottom.
                params.y = metrics.heightPixels / 2 - (int) (100 * metrics.density + 0.5f);
                return params;
            }
            case 8:
                return CoroutineScopeKt.MainScope();
            case 14:
            case 15:
                return new Paint(Paint.ANTI_ALIAS_FLAG);
            case 16:
            case 17:
            case 20:
                return new Path();
            case 18:
            case 19:
                // Returns the colour as a boxed int.
                return Color.parseColor("#383838");
            case 24:
                // Each call returns a new, empty map.
                return new HashMap<>();
            default:
                // Other kinds give null.
                return null;
        }
    }
}
