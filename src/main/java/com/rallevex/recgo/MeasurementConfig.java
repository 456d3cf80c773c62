/*
 * Defines flags under the measurement content provider authority when the class loads. Item-scoped
 * custom parameters default to on for the client and off for the service, and a long flag defaults
 * to 0.
 */
package com.rallevex.recgo;

import android.net.Uri;

public final class MeasurementConfig
    implements FlagSource {
    public static final BooleanFlag clientParams;
    public static final BooleanFlag serviceParams;

    static {
        Uri uri = ContentProviderUris.getAuthorityUri("com.google.android.gms.measurement");
        FlagFactory factory = new FlagFactory(uri, "", "", true, true);
        clientParams = factory.defineBooleanFlag("measurement.item_scoped_custom_parameters.client", true);
        serviceParams = factory.defineBooleanFlag("measurement.item_scoped_custom_parameters.service", false);
        factory.defineLongFlag(0L, "measurement.id.item_scoped_custom_parameters.service");
    }
}
