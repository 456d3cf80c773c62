/*
 * Defines a single boolean flag, measurement.client.ad_id_consent_fix, with the value true. It is
 * built once in the static initializer against the measurement content provider uri.
 */
package com.rallevex.recgo;

import android.net.Uri;

public final class MeasurementFlags3 implements HolderCallback {
    public static final BooleanFlag adIdConsentFlag;

    static {
        Uri uri = ContentProviderUris.buildUri("com.google.android.gms.measurement");
        adIdConsentFlag = new FlagBuilder(uri, "", "", true, true).defineBoolean("measurement.client.ad_id_consent_fix", true);
    }
}
