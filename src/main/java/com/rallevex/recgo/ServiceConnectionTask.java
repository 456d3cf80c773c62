/*
 * Connection step that checks a bound service's binder before the client uses it, and relays
 * results to the client's callback. validateBinder accepts the binder only if its descriptor
 * matches the client's, it converts to an interface, and ServiceClient.verifyState passes for one
 * of two argument sets. On success the pending connection is cleared and any progress listener is
 * told it finished.
 */
package com.rallevex.recgo;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public final class ServiceConnectionTask extends ConnectionTask {
    public final ServiceClient service;
    public final IBinder binder;


    public ServiceConnectionTask(ServiceClient serviceClient, int i, IBinder iBinder, Bundle bundle) {
        super(serviceClient, i, bundle);
        this.service = serviceClient;
        this.binder = iBinder;
    }

    @Override // com.rallevex.recgo.ConnectionTask
    public final void onResult(ServiceResult result) {
        ResultCallback3 resultCallback = this.service.resultCallback;
        if (resultCallback != null) {
            resultCallback.onResult(result);
        }
        System.currentTimeMillis();
    }

    @Override // com.rallevex.recgo.ConnectionTask
    public final boolean validateBinder() {
        String interfaceDescriptor;
        IBinder iBinder = this.binder;
        try {
            DensityUtils.checkNotNull(iBinder);
            interfaceDescriptor = iBinder.getInterfaceDescriptor();
        } catch (RemoteException unused) {
            return false;
        }
        ServiceClient serviceClient = this.service;
        String serviceDescriptor = serviceClient.getServiceDescriptor();
        if (!serviceDescriptor.equals(interfaceDescriptor)) {
            return false;
        }
        IInterface asInterface = serviceClient.asInterface(iBinder);
        if (asInterface == null) {
            return false;
        }
        // The second verifyState call runs only when the first returns false.
        if (!ServiceClient.verifyState(serviceClient, 2, 4, asInterface) && !ServiceClient.verifyState(serviceClient, 3, 4, asInterface)) {
            return false;
        }
        serviceClient.pendingConnection = null;
        ProgressListener progressListener = serviceClient.progressListener;
        if (progressListener != null) {
            progressListener.onFinished();
            return true;
        }
        return true;
    }
}
