/*
 * Client subclass with one static ActionManager built at class load under the name
 * "ClientTelemetry.API". Instances forward context, manager, options and settings to
 * BaseApiClient.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

public final class TelemetryClient extends BaseApiClient {
    public static final ActionManager API;

    static {
        DialogBuilder dialogBuilder = new DialogBuilder(12);
        Intrinsics intrinsics = new Intrinsics(2);
        API = new ActionManager(3, "ClientTelemetry.API", intrinsics, dialogBuilder);
    }

    public TelemetryClient(Context context, ActionManager actionManager, ClientOptions options, ClientSettings settings) {
        super(context, actionManager, options, settings);
    }
}
