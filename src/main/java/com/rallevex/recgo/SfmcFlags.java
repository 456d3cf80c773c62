package com.rallevex.recgo;

import android.net.Uri;

/**
 * Declares the client and service flags for the measurement provider; both are built together when
 * the class loads.
 */
public final class SfmcFlags implements Hook {

    public static final BooleanFlag sfmcClient;
    public static final BooleanFlag sfmcService;

    static {
        // Base URI for the GMS measurement provider
        Uri baseUri = ContentProviderUris.getContentProviderUri("com.google.android.gms.measurement");

        FlagBuilder flagBuilder = new FlagBuilder(baseUri, "", "", true, true);

        // Define the 'measurement.sfmc.client' boolean flag
        sfmcClient = flagBuilder.createFlag("measurement.sfmc.client", true);

        // Define the 'measurement.sfmc.service' boolean flag
        sfmcService = flagBuilder.createFlag("measurement.sfmc.service", true);
    }
}
