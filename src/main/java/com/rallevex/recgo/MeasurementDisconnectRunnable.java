/*
 * Runnable that performs one of two disconnect steps on the MeasurementConnection held by its
 * ViewModelHolder, chosen by type.
 */
package com.rallevex.recgo;

import android.content.ComponentName;

public final class MeasurementDisconnectRunnable implements Runnable {
    public final int type;

    public final ViewModelHolder owner;

    public MeasurementDisconnectRunnable(ViewModelHolder viewModelHolder, int i8) {
        this.type = i8;
        this.owner = viewModelHolder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (type) {
            // Type 0 drops the bound service and then calls resetService.
            case 0:
                MeasurementConnection measurementConnection = this.owner.connection;
                measurementConnection.service = null;
                measurementConnection.resetService();
                return;
            // Any other type clears the service, logs against the AppMeasurementService component
            // and reconnects, but only when a service was still set; otherwise only checkConnected
            // runs.
            default:
                MeasurementConnection measurementConnection2 = this.owner.connection;
                // The component name serves only as the subject of the log entry.
                ComponentName componentName = new ComponentName(((AppContext) measurementConnection2.appContext).context, "com.google.android.gms.measurement.AppMeasurementService");
                measurementConnection2.checkConnected();
                if (measurementConnection2.service != null) {
                    measurementConnection2.service = null;
                    measurementConnection2.getLogger().logger.log(componentName, "Disconnected from device MeasurementService");
                    measurementConnection2.checkConnected();
                    measurementConnection2.reconnect();
                }
                return;
        }
    }
}
