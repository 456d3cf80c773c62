/*
 * Binder stub for the ITrustedWebActivityCallback interface. It answers transaction code 2 by
 * unpacking a string and an optional Bundle and then calling onEvent, and answers code 1598968902
 * by replying with the interface descriptor.
 */
package com.rallevex.recgo;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class TrustedWebActivityCallbackStub extends Binder implements RemoteCallback3 {
    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this;
    }

    @Override // android.os.Binder
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        if (i != 2) {
            if (i != 1598968902) {
                // Any other code goes to Binder's default handling.
                return super.onTransact(i, parcel, parcel2, i2);
            }
            parcel2.writeString("android.support.customtabs.trusted.ITrustedWebActivityCallback");
            return true;
        }
        parcel.enforceInterface("android.support.customtabs.trusted.ITrustedWebActivityCallback");
        parcel.readString();
        // A nonzero int marks a Bundle that follows; zero means null.
        Bundle bundle = parcel.readInt() != 0 ? Bundle.CREATOR.createFromParcel(parcel) : null;
        onEvent();
        parcel2.writeNoException();
        return true;
    }
}
