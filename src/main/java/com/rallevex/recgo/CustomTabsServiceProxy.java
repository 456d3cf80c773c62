/*
 * Client-side Binder proxy for the custom tabs service. Each call packs its arguments into a
 * Parcel after the interface token, sends it over the remote binder with a fixed transaction code
 * and reads back a boolean. Every method follows the same steps: obtain a data and a reply Parcel,
 * write the token and the arguments in the order the remote side reads them, and transact. It then
 * calls readException and treats a nonzero result int as true. Both Parcels are recycled in a
 * finally block, so they return to the pool even when the call throws.
 */
package com.rallevex.recgo;

import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;

public final class CustomTabsServiceProxy implements RemoteSessionInterface {
    /**
     * The binder that every call goes to. It must be set before any method runs, because a null
     * here fails at the transact call.
     */
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final boolean warmUp(long flags) {
        // Unlike the other calls, this method declares no RemoteException, so any throwable is
        // rethrown unchanged through sneakyThrow.
        try {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            boolean z = false;
            try {
                data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                data.writeLong(0L);
                IBinder iBinder = this.remote;
                if (!iBinder.transact(2, data, reply, 0)) {
                    int stubFlag = ServiceStub.stubFlag;
                }
                // readException rethrows here any exception the service reported, before the
                // result int is read.
                reply.readException();
                if (reply.readInt() != 0) {
                    z = true;
                }
                return z;
            } finally {
                reply.recycle();
                data.recycle();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final boolean newSession(SessionCallback session) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        boolean z = false;
        try {
            data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
            // The session must be a SessionCallbackStub, because it is cast before being written
            // as a binder.
            data.writeStrongBinder((SessionCallbackStub) session);
            IBinder iBinder = this.remote;
            if (!iBinder.transact(3, data, reply, 0)) {
                int stubFlag = ServiceStub.stubFlag;
            }
            reply.readException();
            if (reply.readInt() != 0) {
                z = true;
            }
            return z;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final boolean prefetchUrls(SessionCallback session, Uri uri, Bundle bundle, ArrayList list) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        boolean z = false;
        try {
            data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
            data.writeStrongBinder((SessionCallbackStub) session);
            // A nullable Uri is written after a presence int: 1 followed by its contents, or just
            // 0, so the reader knows whether a Uri follows.
            if (uri != null) {
                data.writeInt(1);
                uri.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            // The bundle gets the marker 1 without a null check, so a null bundle throws when
            // writeToParcel is called on it.
            data.writeInt(1);
            bundle.writeToParcel(data, 0);
            data.writeTypedList(list);
            IBinder iBinder = this.remote;
            if (!iBinder.transact(4, data, reply, 0)) {
                int stubFlag = ServiceStub.stubFlag;
            }
            reply.readException();
            if (reply.readInt() != 0) {
                z = true;
            }
            return z;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final boolean updateVisuals(SessionCallback session, Bundle bundle) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        boolean z = false;
        try {
            data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
            data.writeStrongBinder((SessionCallbackStub) session);
            data.writeInt(1);
            bundle.writeToParcel(data, 0);
            IBinder iBinder = this.remote;
            if (!iBinder.transact(10, data, reply, 0)) {
                int stubFlag = ServiceStub.stubFlag;
            }
            reply.readException();
            if (reply.readInt() != 0) {
                z = true;
            }
            return z;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final boolean receiveNavigationEvent(int event, Uri url, Bundle param, SessionCallback session) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        boolean z = false;
        try {
            data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
            data.writeStrongBinder((SessionCallbackStub) session);
            // The event int goes right after the session binder and before the Uri marker.
            data.writeInt(event);
            if (url != null) {
                data.writeInt(1);
                url.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            data.writeInt(1);
            param.writeToParcel(data, 0);
            IBinder iBinder = this.remote;
            if (!iBinder.transact(9, data, reply, 0)) {
                int stubFlag = ServiceStub.stubFlag;
            }
            reply.readException();
            if (reply.readInt() != 0) {
                z = true;
            }
            return z;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, and T is inferred as an unchecked type at the call
        // site. The original exception therefore propagates unchanged, and the caller's throw
        // statement is never reached.
        throw (T) thrown;
    }
}
