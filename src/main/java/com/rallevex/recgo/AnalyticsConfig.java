package com.rallevex.recgo;

import android.content.Context;
import android.os.BaseBundle;

public final class AnalyticsConfig {
    public final Context context;
    public final Long timestamp;
    public long creationTime;
    public String appInstanceId;
    public String measurementId;
    public String appVersion;
    public String packageName;

    public Boolean defaultEnabled;
    public MeasurementParams settings;
    public boolean collectionEnabled = true;

    public AnalyticsConfig(Context context, MeasurementParams params, Long l) {
        DensityUtils.checkNotNull(context);
        Context applicationContext = context.getApplicationContext();
        DensityUtils.checkNotNull(applicationContext);
        this.context = applicationContext;
        this.timestamp = l;
        if (params != null) {
            this.settings = params;
            this.packageName = params.packageName;
            this.appVersion = params.appVersion;
            this.appInstanceId = params.appInstanceId;
            this.collectionEnabled = params.collectionEnabled;
            this.creationTime = params.creationTime;
            this.measurementId = params.measurementId;
            BaseBundle bundle = params.extras;
            if (bundle != null) {
                this.defaultEnabled = bundle.getBoolean("dataCollectionDefaultEnabled", true);
            }
        }
    }
}
