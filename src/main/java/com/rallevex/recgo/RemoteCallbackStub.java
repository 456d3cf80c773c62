/*
 * Binder endpoint for result callbacks. Transaction 1 unpacks a result code and an optional Bundle
 * and hands them to the wrapped ParcelableResultReceiver. Interface queries are answered with the
 * descriptor, and any other code goes to Binder's own handling.
 */
package com.rallevex.recgo;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteCallbackStub extends Binder implements RemoteCallback2 {
    public static final int ZERO = 0;
    public final ParcelableResultReceiver callback;

    public RemoteCallbackStub(ParcelableResultReceiver callback) {
        this.callback = callback;
        attachInterface(this, RemoteCallback2.DESCRIPTOR);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        String descriptor = RemoteCallback2.DESCRIPTOR;
        // Codes 1 through 0xFFFFFF are user transactions, whose data starts with an interface
        // token; enforceInterface checks that token against the descriptor.
        if (code >= 1 && code <= 16777215) {
            data.enforceInterface(descriptor);
        }
        if (code == IBinder.INTERFACE_TRANSACTION) {
            reply.writeString(descriptor);
            return true;
        } else if (code != 1) {
            return super.onTransact(code, data, reply, flags);
        } else {
            // The result code is read first, then a flag: a nonzero flag means a Bundle follows,
            // and zero means null.
            onReceiveResult(data.readInt(), data.readInt() != 0 ? (Bundle) Bundle.CREATOR.createFromParcel(data) : null);
            return true;
        }
    }

    @Override
    public final void onReceiveResult(int resultCode, Bundle resultData) {
        this.callback.onReceiveResult(resultCode, resultData);
    }
}
