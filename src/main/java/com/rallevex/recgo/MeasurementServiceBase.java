/*
 * Base for services that share one MeasurementHost. It is built on the host's app context and
 * gives subclasses checked access to the host's event logger, measurement store and session
 * manager.
 */
package com.rallevex.recgo;

public abstract class MeasurementServiceBase extends AudioRecorder {
    public final MeasurementHost measurementHost;

    public MeasurementServiceBase(MeasurementHost host) {
        super(host.appContext);
        this.measurementHost = host;
    }

    /**
     * Each getter passes its component to ensureInitialized before returning it, so callers only
     * receive a component that has passed that check.
     */
    public final EventLogger getEventLogger() {
        EventLogger eventLogger = this.measurementHost.eventLogger;
        MeasurementHost.ensureInitialized(eventLogger);
        return eventLogger;
    }

    public final MeasurementStore getAppMeasurement() {
        MeasurementStore measurementStore = this.measurementHost.measurementStore;
        MeasurementHost.ensureInitialized(measurementStore);
        return measurementStore;
    }

    public final SessionManager getSessionManager() {
        SessionManager sessionManager = this.measurementHost.sessionManager;
        MeasurementHost.ensureInitialized(sessionManager);
        return sessionManager;
    }
}
