/*
 * When the class loads, registers consent-related flags on the content provider of
 * com.google.android.gms.measurement: three boolean flags that default to true and one long flag
 * that defaults to 203600L. Only the long flag's result is kept in the static field.
 */
package com.rallevex.recgo;

import android.net.Uri;

public final class MeasurementConsentConfig implements DrmEventSink {
    public static final BooleanFlag measurementConsentConfig;

    static {
        Uri uri = ContentProviderUris.forPackage("com.google.android.gms.measurement");
        final FlagBuilder flagBuilder = new FlagBuilder(uri, "", "", true, true);
        flagBuilder.booleanFlag("measurement.client.consent_state_v1", true);
        flagBuilder.booleanFlag("measurement.client.3p_consent_state_v1", true);
        flagBuilder.booleanFlag("measurement.service.consent_state_v1_W36", true);
        measurementConsentConfig = flagBuilder.longFlag(203600L, "measurement.service.storage_consent_support_version");
    }
}
