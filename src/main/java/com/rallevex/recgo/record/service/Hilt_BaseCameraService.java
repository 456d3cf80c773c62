/*
 * Gives the camera services dependency injection. A component manager is built from this service
 * on first demand, and on creation the record controller is pulled from that component into the
 * BaseCameraService field before the lifecycle onCreate runs.
 */
package com.rallevex.recgo.record.service;

import androidx.lifecycle.LifecycleService;

import com.rallevex.recgo.ComponentImpl;
import com.rallevex.recgo.ComponentManager;
import com.rallevex.recgo.ComponentHolder;
import com.rallevex.recgo.RecordController;
import com.rallevex.recgo.ServiceComponentBuilder;

public abstract class Hilt_BaseCameraService extends LifecycleService implements ComponentHolder {

    public volatile ComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public void onCreate() {
        // Injects before super.onCreate; because injectDependencies can be overridden, a subclass
        // override runs here in place of this one.
        injectDependencies();
        super.onCreate();
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second check inside stops two threads from each building a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public void injectDependencies() {
        // The flag makes injection run at most once even when onCreate passes through several
        // subclass layers.
        if (!this.injected) {
            this.injected = true;
            ((BaseCameraService) this).recordContext = (RecordController) ((ComponentImpl) ((ServiceComponentBuilder) generatedComponent())).providers.recordContextProvider.get();
        }
    }
}
