/*
 * Supplies the camera window and float menu that the base service needs, both bound to this
 * instance and the injected record controller. It starts window initialization by sending an
 * "init_camera_window" start intent to a service class that the application resolves.
 */
package com.rallevex.recgo.record.service;

import kotlin.jvm.internal.Intrinsics;

import android.app.Application;
import android.content.Intent;
import android.view.WindowManager;

import com.rallevex.recgo.App;
import com.rallevex.recgo.Checks;
import com.rallevex.recgo.CameraWindow;
import com.rallevex.recgo.FloatMenuController;
import com.rallevex.recgo.RecordController;
import com.rallevex.recgo.ServiceIntents;
import com.rallevex.recgo.ServiceStarter;

public class CameraService extends Hilt_CameraService {

    @Override
    public final void initCameraWindow() {
        int i = App.initMarker;
        Application application = getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "getApplication(...)");
        // The target class is picked at runtime from the application by ServiceIntents, so the
        // init request can reach a different service class than this one.
        Class<?> serviceClass = ServiceIntents.resolveServiceClass(application);
        Intent action = new Intent(this, serviceClass).setAction("init_camera_window");
        ServiceStarter.start(this, action);
    }

    @Override
    public final CameraWindow createCameraWindow(BaseCameraService baseCameraService, BaseCameraService lifecycleOwner, RecordController recordContext, WindowManager windowManager) {
        Intrinsics.checkNotNullParameter(baseCameraService, "baseCameraService");
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        Intrinsics.checkNotNullParameter(windowManager, "windowManager");
        // Both service arguments are only null-checked, and this instance serves as both context
        // and lifecycle owner; recordContext is passed on without a check.
        return new CameraWindow(this, this, recordContext, windowManager);
    }

    @Override
    public final FloatMenuController createFloatMenu(BaseCameraService baseCameraService, RecordController recordContext) {
        Intrinsics.checkNotNullParameter(baseCameraService, "baseCameraService");
        return new FloatMenuController(this, recordContext);
    }
}
