/*
 * BaseGmsClient subclass for the remote client telemetry service. The base class runs binding and
 * the connection callbacks, while these overrides supply the service descriptor, start action,
 * minimum services APK version, required features and binder wrapper.
 */
package com.rallevex.recgo;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class ClientTelemetryClient extends BaseGmsClient {
    public final ClientSettings settings;

    public ClientTelemetryClient(Context context, Looper looper, RecordingSession recordingSession, ClientSettings clientSettings, ClientContext connectionCallbacks, ClientContext connectionFailedListener) {
        super(context, looper, 270, recordingSession, connectionCallbacks, connectionFailedListener);
        this.settings = clientSettings;
    }

    @Override
    public final int getMinApkVersion() {
        return 203400000;
    }

    @Override
    public final boolean isTelemetryEnabled() {
        return true;
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        // A null binder yields no interface instead of a proxy.
        if (iBinder == null) {
            return null;
        }
        // In the same process the binder may return its local object. Only a
        // ClientTelemetryServiceProxy is reused; anything else is wrapped in a fresh proxy.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        if (queryLocalInterface instanceof ClientTelemetryServiceProxy) {
            return (ClientTelemetryServiceProxy) queryLocalInterface;
        }
        return new ClientTelemetryServiceProxy(iBinder, "com.google.android.gms.common.internal.service.IClientTelemetryService", 0);
    }

    @Override
    public final Feature[] getFeatures() {
        return DensityUtils.FEATURES;
    }

    @Override
    public final Bundle getGetServiceRequestExtraArgs() {
        // getClass() throws NullPointerException when settings is null; the returned extras bundle
        // is always empty.
        this.settings.getClass();
        return new Bundle();
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }
}
