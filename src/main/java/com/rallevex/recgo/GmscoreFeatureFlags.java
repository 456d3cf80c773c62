/*
 * Declares one boolean flag, defaulting to true, under the gmscore feature-tracking key, read
 * through the measurement content provider URI and built once at class load.
 */
package com.rallevex.recgo;

public final class GmscoreFeatureFlags implements GmscoreFlagsSource {
    public static final BooleanFlag FEATURE_TRACKING_FLAG;

    static {
        BooleanFlag createBooleanFlag = new FlagBuilder(ContentProviderUris.getContentProviderUri("com.google.android.gms.measurement"), "", "", true, true).createBooleanFlag("measurement.gmscore_feature_tracking", true);
        FEATURE_TRACKING_FLAG = createBooleanFlag;
    }
}
