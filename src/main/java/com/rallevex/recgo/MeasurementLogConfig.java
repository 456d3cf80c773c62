/*
 * When the class loads, builds a FlagBuilder on the measurement content provider and keeps one
 * boolean flag, log_event_and_bundle_v2, which defaults to true.
 */
package com.rallevex.recgo;

import android.net.Uri;

public final class MeasurementLogConfig implements SessionObserver {
    public static final BooleanFlag measurementLogConfig;

    static {
        Uri uri = ContentProviderUris.forPackage("com.google.android.gms.measurement");
        final FlagBuilder flagBuilder = new FlagBuilder(uri, "", "", true, true);
        measurementLogConfig = flagBuilder.booleanFlag("measurement.collection.log_event_and_bundle_v2", true);
    }
}
