/*
 * Wraps a callback binder so a receiver can be written into a Parcel. Writing lazily creates a
 * RemoteCallbackStub around this object, and send forwards results through whatever binder is
 * held.
 */
package com.rallevex.recgo;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public class ParcelableResultReceiver implements Parcelable {
    public RemoteCallback2 binder;

    public static final Creator<ParcelableResultReceiver> CREATOR = new ParcelCreator(7);

    public void onReceiveResult(int resultCode, Bundle resultData) {
    }

    /**
     * Without a binder nothing is sent, and a RemoteException from the remote side is dropped.
     */
    public final void send(int resultCode, Bundle resultData) {
        RemoteCallback2 binder = this.binder;
        if (binder != null) {
            try {
                binder.onReceiveResult(resultCode, resultData);
            } catch (RemoteException unused) {
            }
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        synchronized (this) {
            if (this.binder == null) {
                this.binder = new RemoteCallbackStub(this);
            }
            out.writeStrongBinder(this.binder.asBinder());
        }
    }
}
