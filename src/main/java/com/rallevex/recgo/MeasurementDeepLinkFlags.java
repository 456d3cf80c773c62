/*
 * Builds measurement flags with an xm builder tied to the Uri from Rj0.À. It makes three named
 * boolean flags and one long flag given 0, and keeps only the third boolean flag's result in
 * FLAGS.
 */
package com.rallevex.recgo;

import android.net.Uri;

public final class MeasurementDeepLinkFlags implements Ho0 {
    public static final Zj0 FLAGS;

    static {
        Uri uri = Rj0.À("com.google.android.gms.measurement");
        xm builder = new xm(uri, "", "", true, true);
        builder.È("measurement.sdk.collection.enable_extend_user_property_size", true);
        builder.È("measurement.sdk.collection.last_deep_link_referrer2", true);
        // The results of the other three builder calls are discarded.
        FLAGS = builder.È("measurement.sdk.collection.last_deep_link_referrer_campaign2", false);
        builder.Æ(0L, "measurement.id.sdk.collection.last_deep_link_referrer2");
    }
}
