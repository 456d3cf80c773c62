/*
 * Runnable that finishes one start request of a WakefulService. If the service confirms the start
 * id, it logs completion and passes the intent to completeIntent. All four fields must be assigned
 * before running, because there is no constructor to set them.
 */
package com.rallevex.recgo;

import android.app.Service;
import android.content.Intent;

public final class ServiceIntentTask implements Runnable {

    public TimelineHolder serviceHolder;
    public int startId;
    public MeasurementLogger logger;
    public Intent intent;

    @Override
    public final void run() {
        TimelineHolder holder = this.serviceHolder;
        int startId = this.startId;
        MeasurementLogger measurementLogger = this.logger;
        Intent intent = this.intent;
        // Throws ClassCastException if the holder's service is not a WakefulService.
        WakefulService service = (WakefulService) (Service) holder.service;
        if (service.finishStartId(startId)) {
            measurementLogger.verbose.logValue(startId, "Local AppMeasurementService processed last upload request. StartId");
            holder.getLogger().verbose.log("Completed wakeful intent.");
            service.completeIntent(intent);
        }
    }
}
