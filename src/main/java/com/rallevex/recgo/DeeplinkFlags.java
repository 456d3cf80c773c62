/*
 * Defines one boolean flag, defaulting to true, under a deeplink retrieval key read through the
 * measurement content provider URI, built once at class load.
 */
package com.rallevex.recgo;

public final class DeeplinkFlags implements DeeplinkFlagsSource {
    public static final BooleanFlag DEEPLINK_FROM_BOW_FLAG;

    static {
        BooleanFlag createBooleanFlag = new FlagBuilder(ContentProviderUris.getContentProviderUri("com.google.android.gms.measurement"), "", "", true, true).createBooleanFlag("measurement.sdk.collection.retrieve_deeplink_from_bow_2", true);
        DEEPLINK_FROM_BOW_FLAG = createBooleanFlag;
    }
}
