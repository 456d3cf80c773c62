/*
 * Callbacks for an incoming intent, for a job start with its parameters, and for a stop by start
 * id.
 */
package com.rallevex.recgo;

import android.app.job.JobParameters;
import android.content.Intent;

public interface JobServiceHandler {
    void handleIntent(Intent intent);

    boolean onStopJob(int startId);

    void onStartJob(JobParameters jobParameters);
}
