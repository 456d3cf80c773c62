/*
 * Relays measurement events to a remote handler and keeps a RemoteException from escaping. The
 * failure is logged through the service's app context when one exists, and otherwise dropped. The
 * listener holds only the service and the handler given to its constructor.
 */
package com.rallevex.recgo;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class AppMeasurementEventListener implements BundleEventListener {

    public final AppMeasurementDynamiteService service;
    public final RemoteEventHandler eventHandler;

    @Override
    public final void onEvent(long j, Bundle bundle, String str, String str2) {
        try {
            // Lets the compiler accept the RemoteException handler below.
            if (false) {
                throw (RemoteException) null;
            }
            // Passes all four arguments through unchanged.
            this.eventHandler.onEvent(j, bundle, str, str2);
            return;
        } catch (RemoteException e) {
            // With no app context there is no logger, so the exception is swallowed without a
            // trace.
            AppContext appContext = this.service.appContext;
            if (appContext != null) {
                MeasurementLogger logger = appContext.logger;
                AppContext.checkInitialized(logger);
                logger.errorLog.log(e, "Event listener threw exception");
            }
            return;
        }
    }

    public AppMeasurementEventListener(AppMeasurementDynamiteService appMeasurementDynamiteService, RemoteEventHandler remoteEventHandler) {
        this.service = appMeasurementDynamiteService;
        this.eventHandler = remoteEventHandler;
    }
}
