/*
 * Base for services that may be initialized only once: construction counts the service as
 * registered on the shared host, and initialize() runs the subclass hook and then counts it as
 * initialized.
 */
package com.rallevex.recgo;

public abstract class AbstractInitializable extends MeasurementServiceBase {

    public boolean initialized;

    public AbstractInitializable(InitParams initParams) {
        super(initParams);
        ++measurementHost.registeredServiceCount;
    }

    public abstract boolean doInitialize();

    public final void checkInitialized() {
        if(this.initialized) {
            return;
        }
        throw new IllegalStateException("Not initialized");
    }

    public final void initialize() {
        if(this.initialized) {
            throw new IllegalStateException("Can\'t initialize twice");
        }
        this.doInitialize();
        ++this.measurementHost.initializedServiceCount;
        // The flag is set only after doInitialize returns, so an exception there leaves the
        // service uninitialized and initialize() can be called again.
        this.initialized = true;
    }
}
