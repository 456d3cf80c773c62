/*
 * Manages a floating camera overlay and a float menu for a lifecycle service. The window, camera
 * window, menu and notifier are held in lazy holders. onCreate sets up the menu and, if allowed,
 * shows the camera overlay. onStartCommand flips its visibility for the
 * "show_or_hide_record_camera_window" action, and onDestroy leaves the foreground and detaches the
 * overlay view. Subclasses supply window initialization and the two factories, and the injected
 * recordContext must be set before any of these read it.
 */
package com.rallevex.recgo.record.service;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.rallevex.recgo.Checks;
import com.rallevex.recgo.FloatMenuController;
import com.rallevex.recgo.ForegroundNotifier;
import com.rallevex.recgo.ForegroundUtils;
import com.rallevex.recgo.LazyDefaults;
import com.rallevex.recgo.LazyHolder;
import com.rallevex.recgo.LazyInitializer;
import com.rallevex.recgo.RecordController;
import com.rallevex.recgo.CameraWindow;

public abstract class BaseCameraService extends Hilt_BaseCameraService {

    public final LazyHolder windowLazy = new LazyHolder(new LazyInitializer(this, 3));
    public final LazyHolder cameraWindow = new LazyHolder(new LazyInitializer(this, 1));
    public final LazyHolder menuLazy = new LazyHolder(new LazyInitializer(this, 2));
    public final LazyHolder notifierLazy = new LazyHolder(LazyDefaults.INSTANCE);

    /**
     * Filled by dependency injection in the subclass onCreate before this class's onCreate body
     * runs; read it through getRecordContext, which throws while it is still unset.
     */
    public RecordController recordContext;

    public abstract void initCameraWindow();

    public abstract CameraWindow createCameraWindow(BaseCameraService baseCameraService, BaseCameraService lifecycleOwner, RecordController recordContext, WindowManager windowManager);

    public abstract FloatMenuController createFloatMenu(BaseCameraService baseCameraService, RecordController recordContext);

    @Override
    public void onCreate() {
        super.onCreate();
        ((FloatMenuController) this.menuLazy.getValue()).configure(false, false, true, true);
        // The overlay is shown only when the app may draw over other apps and the stored flag is
        // exactly TRUE, so a null flag counts as off.
        if (Settings.canDrawOverlays(this) && Intrinsics.areEqual(getRecordContext().statusHolder.cameraEnabled.getValue(), Boolean.TRUE)) {
            ((CameraWindow) this.cameraWindow.getValue()).setVisible(true);
            initCameraWindow();
        };
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ForegroundUtils.stopForeground((ForegroundNotifier) this.notifierLazy.getValue());
        CameraWindow cameraWindow = (CameraWindow) this.cameraWindow.getValue();
        // A null view means the overlay was never built, so there is nothing to detach.
        View view = cameraWindow.cameraWindow;
        if (view != null) {
            // 8 is View.GONE: the view is hidden first, then removeViewImmediate detaches it from
            // the window manager synchronously.
            view.setVisibility(8);
            FrameLayout frameLayout = cameraWindow.cameraWindow;
            if (frameLayout != null) {
                cameraWindow.windowManager.removeViewImmediate(frameLayout);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("cameraWindow");
                throw null;
            }
        };
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // Toggles the camera overlay and stores the new visibility
        if (Intrinsics.areEqual(intent != null ? intent.getAction() : null, "show_or_hide_record_camera_window")) {
            Boolean value = getRecordContext().statusHolder.cameraEnabled.getValue();
            if (value == null) {
                // An unset flag reads as false, so the first toggle on fresh state turns the
                // camera on: null becomes false, and visible becomes true.
                value = Boolean.FALSE;
            };
            boolean visible = !value.booleanValue();
            getRecordContext().setCameraEnabled(visible);
            LazyHolder cameraWindowLazy = this.cameraWindow;
            // Sampled before setVisible, so initCameraWindow runs only when no overlay view
            // existed before this toggle.
            boolean z = ((CameraWindow) cameraWindowLazy.getValue()).cameraWindow == null;
            ((CameraWindow) cameraWindowLazy.getValue()).setVisible(visible);
            if (z) {
                initCameraWindow();
            };
        };
        // 2 is Service.START_NOT_STICKY: after the process is killed, the system does not recreate
        // the service until another start request arrives.
        return 2;
    }

    /**
     * Returns the injected controller, or throws UninitializedPropertyAccessException if it is
     * called before injection has set the field.
     */
    public final RecordController getRecordContext() {
        RecordController recordContext = this.recordContext;
        if (recordContext != null) {
            return recordContext;
        }
        Intrinsics.throwUninitializedPropertyAccessException("recordContext");
        throw null;
    }
}
