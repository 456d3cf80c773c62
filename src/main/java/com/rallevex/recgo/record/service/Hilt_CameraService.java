/*
 * Injects the record controller into CameraService on creation, before the BaseCameraService setup
 * uses it.
 */
package com.rallevex.recgo.record.service;

import com.rallevex.recgo.CameraServiceInjector;
import com.rallevex.recgo.ComponentImpl;
import com.rallevex.recgo.RecordController;

public abstract class Hilt_CameraService extends BaseCameraService {
    /**
     * Separate from the parent's flag of the same name; once set here, the parent onCreate's call
     * to injectDependencies lands on this override and returns early, so the controller is fetched
     * once.
     */
    public boolean injected = false;

    @Override
    public final void onCreate() {
        injectDependencies();
        super.onCreate();
    }

    @Override
    public final void injectDependencies() {
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((CameraService) this).recordContext = (RecordController) ((ComponentImpl) ((CameraServiceInjector) generatedComponent())).providers.recordContextProvider.get();
    }
}
