package com.rallevex.recgo;

import android.net.Uri;

public final class MeasurementFlags2 implements Marker16 {

    public static final BooleanFlag fixHealthMonitorStackTrace;

    static {
        // Base URI for the GMS measurement provider
        Uri baseUri = ContentProviderUris.getContentProviderUri("com.google.android.gms.measurement");

        // Both flags of this class come from this builder, so they share the measurement provider
        // URI and empty prefixes.
        FlagBuilder builder = new FlagBuilder(baseUri, "", "", true, true);

        // Define the flag: name is "measurement.fix_health_monitor_stack_trace", default is true
        fixHealthMonitorStackTrace = builder.createFlag("measurement.fix_health_monitor_stack_trace", true);
    }

}
