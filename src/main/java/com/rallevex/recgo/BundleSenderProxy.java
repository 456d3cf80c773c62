/*
 * Binder proxy that sends a result code and an optional Bundle to a remote RemoteCallback2 as a
 * one-way transaction. remote must be set before onReceiveResult runs, because the no-argument
 * constructor leaves it null.
 */
package com.rallevex.recgo;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class BundleSenderProxy implements RemoteCallback2 {

    public IBinder remote;

    public BundleSenderProxy() {
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final void onReceiveResult(int result, Bundle bundle) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            obtain.writeInterfaceToken(RemoteCallback2.DESCRIPTOR);
            obtain.writeInt(result);
            if (bundle != null) {
                // The 1 or 0 marker tells the receiver whether a Bundle follows in the parcel.
                obtain.writeInt(1);
                bundle.writeToParcel(obtain, 0);
            } else {
                obtain.writeInt(0);
            }
            // one-way transaction
            this.remote.transact(1, obtain, null, 1);
        } finally {
            // Recycling in finally returns the parcel to the pool even when transact throws.
            obtain.recycle();
        }
    }
}
