/*
 * Lazily produces one value for a floating camera window, chosen by kind: its window layout
 * parameters, one of four views, a camera-provider future, the touch slop, an 80dp size in pixels,
 * or a new callback. The view cases read the window's content view, so they must run only after
 * content is assigned; before that they throw an uninitialized-property error naming content. The
 * camera case starts provider initialization and returns its future at once, with a task attached
 * that runs on the main thread when the future completes.
 */
package com.rallevex.recgo;

import android.view.Gravity;
import android.graphics.PixelFormat;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;

import com.google.android.material.button.MaterialButton;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

/**
 * 摄像头悬浮窗的延迟取值：按 kind 返回布局参数、控件、摄像头提供者或尺寸。
 */
public final class OverlayFactory implements Function0 {

    public final int kind;

    public final BaseCameraWindow window;

    public OverlayFactory(BaseCameraWindow window, int kind) {
        this.kind = kind;
        this.window = window;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // 悬浮窗布局参数，宽高均为 120dp
                Context context = window.appService;
                float density = context.getResources().getDisplayMetrics().density;
                float sizeDp = 120;
                // dp to px with rounding: at density 2.75, 120 × 2.75 + 0.5 = 330.5, truncated to
                // 330 px.
                int width = (int) (density * sizeDp + 0.5F);
                int height = (int) (context.getResources().getDisplayMetrics().density * sizeDp + 0.5F);
                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                // From API 26 an overlay window must use TYPE_APPLICATION_OVERLAY; older releases
                // use TYPE_PHONE.
                params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
                // RGBA_8888 gives the window surface an alpha channel.
                params.format = PixelFormat.RGBA_8888;
                // Centred on screen, with x and y offsets left at 0.
                params.gravity = Gravity.CENTER;
                // Touches outside the window reach other apps.
                params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
                params.width = width;
                params.height = height;
                return params;
            }
            case 1: {
                View content = window.content;
                // Reading content before it is assigned throws instead of returning null.
                if (content == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("content");
                    // Never reached, because the call above always throws; it tells the compiler
                    // the branch ends.
                    throw null;
                }
                View button = content.findViewById(R.id.btn_close);
                // Throws if the layout has no view with this id.
                Intrinsics.checkNotNull(button);
                return (MaterialButton) button;
            }
            case 2: {
                View content = window.content;
                if (content == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("content");
                    throw null;
                }
                View button = content.findViewById(R.id.btn_scale);
                Intrinsics.checkNotNull(button);
                return (MaterialButton) button;
            }
            case 3: {
                View content = window.content;
                if (content == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("content");
                    throw null;
                }
                View button = content.findViewById(R.id.btn_switch);
                Intrinsics.checkNotNull(button);
                return (MaterialButton) button;
            }
            case 4: {
                View content = window.content;
                if (content == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("content");
                    throw null;
                }
                View preview = content.findViewById(R.id.previewView);
                Intrinsics.checkNotNull(preview);
                return (PreviewView) preview;
            }
            case 5: {
                // 初始化并获取摄像头提供者，完成后在主线程回调
                BaseCameraWindow owner = window;
                Context service = owner.appService;
                ListenableFuture providerFuture = ProcessCameraProvider.getInstance(service);
                // The task gets the window, 14 and the future, and runs when the future completes.
                ProviderReadyTask readyTask = new ProviderReadyTask(owner, 14, providerFuture);
                Executor mainExecutor = ContextCompat.getMainExecutor(owner.appService);
                // The listener runs on the main executor; the returned future may still be
                // pending.
                providerFuture.addListener(readyTask, mainExecutor);
                return providerFuture;
            }
            case 6:
                // The distance in pixels a touch may move before it counts as a drag.
                return ViewConfiguration.get(window.appService).getScaledTouchSlop();
            case 7:
                // 80dp in pixels with the same rounding, e.g. density 3 gives 240.5, truncated to
                // 240.
                return (int) (window.appService.getResources().getDisplayMetrics().density * 80 + 0.5F);
            default: {
                BaseCameraWindow owner = window;
                // Each call creates a new callback; nothing is cached here.
                return new CameraWindowCallback(owner);
            }
        }
    }
}
