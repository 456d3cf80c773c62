/*
 * The static initializer defines four boolean measurement flags on one FlagBuilder tied to the
 * measurement content provider uri. Three of them are kept in fields, and
 * measurement.link_sst_to_sid is only registered with the builder.
 */
package com.rallevex.recgo;

import android.net.Uri;

public final class SessionStitchingFlags implements ItemCallback {
    public static final BooleanFlag sessionStitchingFirstOpenFlag;
    public static final BooleanFlag sessionStitchingTokenFlag;

    public static final BooleanFlag sessionStitchingEnabledFlag;

    static {
        Uri uri = ContentProviderUris.buildUri("com.google.android.gms.measurement");
        FlagBuilder flagBuilder = new FlagBuilder(uri, "", "", true, true);
        sessionStitchingTokenFlag = flagBuilder.defineBoolean("measurement.collection.enable_session_stitching_token.client.dev", true);
        sessionStitchingFirstOpenFlag = flagBuilder.defineBoolean("measurement.collection.enable_session_stitching_token.first_open_fix", true);

        // Unlike the other three flags, this one is defined with false.
        sessionStitchingEnabledFlag = flagBuilder.defineBoolean("measurement.session_stitching_token_enabled", false);
        flagBuilder.defineBoolean("measurement.link_sst_to_sid", true);
    }
}
