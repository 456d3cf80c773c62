/*
 * Holds measurement start-up settings. The constructor keeps the application context and a
 * timestamp. When a zzdt parameter object is given, it also copies that object's identifiers,
 * collection flag, creation time and an optional bundle flag into public fields.
 */
package com.rallevex.recgo;

import android.content.Context;
import android.os.BaseBundle;

import com.google.android.gms.internal.measurement.zzdt;

public final class AnalyticsConfig {
    public final Context context;
    public final Long timestamp;
    public long creationTime;
    public String appInstanceId;
    public String measurementId;
    public String appVersion;
    public String packageName;

    public Boolean defaultEnabled;
    public zzdt settings;
    public boolean collectionEnabled = true;

    public AnalyticsConfig(Context context, zzdt params, Long l) {
        DensityUtils.checkNotNull(context);
        Context applicationContext = context.getApplicationContext();
        DensityUtils.checkNotNull(applicationContext);
        // The application context is stored instead of the caller's context, so this object does
        // not keep an Activity alive.
        this.context = applicationContext;
        this.timestamp = l;
        // params is measurement's initialization parameters, served as zzdt; its fields are read
        // in the order the served copy of this class (measurement.internal.zzji) reads them.
        if (params != null) {
            this.settings = params;
            this.packageName = params.zzf;
            this.appVersion = params.zze;
            this.appInstanceId = params.zzd;
            this.collectionEnabled = params.zzc;
            this.creationTime = params.zzb;
            this.measurementId = params.zzh;
            BaseBundle bundle = params.zzg;
            if (bundle != null) {
                // Stays null when params or its bundle is null. If the bundle is present but lacks
                // the key, getBoolean returns the default true.
                this.defaultEnabled = bundle.getBoolean("dataCollectionDefaultEnabled", true);
            }
        }
    }
}
