/*
 * Binder proxy that passes binder, descriptor and int code unchanged to RemoteProxyBase and adds
 * no behaviour of its own.
 */
package com.rallevex.recgo;

import android.os.IBinder;

public final class TelemetryServiceProxy extends RemoteProxyBase implements RemoteServiceInterface {
    public TelemetryServiceProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
