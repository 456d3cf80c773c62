/*
 * Client-side Binder proxy with four calls into a remote service. Each writes its arguments into a
 * request parcel from obtainRequest, sends it with a fixed transaction code through transact,
 * reads a strong binder from the reply, wraps it with ActivityWrapper.asInterface and recycles the
 * reply.
 */
package com.rallevex.recgo;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class MediaServiceProxy extends BaseBinderProxy {

    public MediaServiceProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }

    public final RemoteServiceInterface createSurface(ActivityWrapper type, String scene, int format, ActivityWrapper wrapper) throws RemoteException {
        Parcel parcel3 = obtainRequest();
        // Write order must match the order the remote side reads in, here interface, string, int,
        // interface for code 8; changing one side alone breaks the call.
        ParcelHelper.writeInterface(parcel3, type);
        parcel3.writeString(scene);
        parcel3.writeInt(format);
        ParcelHelper.writeInterface(parcel3, wrapper);
        Parcel parcel = transact(parcel3, 8);
        // The binder is read before recycle, since the reply parcel must not be touched after it
        // is recycled.
        RemoteServiceInterface remoteService = ActivityWrapper.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return remoteService;
    }

    public final RemoteServiceInterface createTexture(ActivityWrapper wrapper, String str, int i) throws RemoteException {
        Parcel request = obtainRequest();
        ParcelHelper.writeInterface(request, wrapper);
        request.writeString(str);
        request.writeInt(i);
        Parcel parcel = transact(request, 4);
        RemoteServiceInterface remoteService = ActivityWrapper.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return remoteService;
    }

    public final RemoteServiceInterface createBuffer(ActivityWrapper type, String interfaceName, boolean ignoreSurface, long ptr) throws RemoteException {
        Parcel parcel3 = obtainRequest();
        ParcelHelper.writeInterface(parcel3, type);
        parcel3.writeString(interfaceName);
        // The boolean goes over as an int, 1 for true and 0 for false.
        parcel3.writeInt(ignoreSurface ? 1 : 0);
        parcel3.writeLong(ptr);
        Parcel parcel = transact(parcel3, 7);
        RemoteServiceInterface remoteService = ActivityWrapper.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return remoteService;
    }

    public final RemoteServiceInterface createHandle(ActivityWrapper wrapper, String str, int i) throws RemoteException {
        Parcel request = obtainRequest();
        ParcelHelper.writeInterface(request, wrapper);
        request.writeString(str);
        request.writeInt(i);
        // Codes 2, 4, 7 and 8 select the remote method, so each must stay paired with its argument
        // layout.
        Parcel parcel = transact(request, 2);
        RemoteServiceInterface remoteService = ActivityWrapper.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return remoteService;
    }
}
