/*
 * Receives Binder calls for the trusted web activity service interface and turns each transaction
 * code into a call on abstract methods such as sendRequest and getStatus. An incoming bundle
 * follows an int flag, where 0 means null. An outgoing bundle is written after a flag of 1. The
 * interface query is answered with the descriptor string, and unknown codes go to Binder's default
 * handling. Subclasses supply the behavior; the stub only unpacks arguments and writes replies.
 */
package com.rallevex.recgo;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class TrustedWebActivityServiceStub extends Binder implements IBundleService {
    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this;
    }

    @Override // android.os.Binder
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        Bundle bundle = null;
        // Code 9 is handled after the switch and attaches a listener binder, replying with 0.
        if (i != 9) {
            // 1598968902 is the interface transaction: reply with the descriptor
            if (i != 1598968902) {
                switch (i) {
                    case 2:
                        // enforceInterface checks the caller's interface token and throws
                        // SecurityException on a mismatch, so it must come before any argument is
                        // read.
                        parcel.enforceInterface("android.support.customtabs.trusted.ITrustedWebActivityService");
                        if (parcel.readInt() != 0) {
                            bundle = Bundle.CREATOR.createFromParcel(parcel);
                        }
                        Bundle sendRequest = sendRequest(bundle);
                        parcel2.writeNoException();
                        // The 1 tells the reader a bundle follows; sendRequest must return a
                        // non-null bundle, since writeToParcel is called on it directly.
                        parcel2.writeInt(1);
                        // Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, marking the bundle
                        // as a return value.
                        sendRequest.writeToParcel(parcel2, 1);
                        return true;
                    case 3:
                        parcel.enforceInterface("android.support.customtabs.trusted.ITrustedWebActivityService");
                        if (parcel.readInt() != 0) {
                            bundle = Bundle.CREATOR.createFromParcel(parcel);
                        }
                        // A caller that sent flag 0 gets null passed on to setState.
                        setState(bundle);
                        parcel2.writeNoException();
                        return true;
                    case 4:
                        parcel.enforceInterface("android.support.customtabs.trusted.ITrustedWebActivityService");
                        int status = getStatus();
                        parcel2.writeNoException();
                        // The status goes back as a plain int with no presence flag.
                        parcel2.writeInt(status);
                        return true;
                    case 5:
                        parcel.enforceInterface("android.support.customtabs.trusted.ITrustedWebActivityService");
                        Bundle session = getSession();
                        parcel2.writeNoException();
                        parcel2.writeInt(1);
                        // The same non-null rule applies to getSession, postRequest and getState.
                        session.writeToParcel(parcel2, 1);
                        return true;
                    case 6:
                        parcel.enforceInterface("android.support.customtabs.trusted.ITrustedWebActivityService");
                        if (parcel.readInt() != 0) {
                            bundle = Bundle.CREATOR.createFromParcel(parcel);
                        }
                        Bundle postRequest = postRequest(bundle);
                        parcel2.writeNoException();
                        parcel2.writeInt(1);
                        postRequest.writeToParcel(parcel2, 1);
                        return true;
                    case 7:
                        parcel.enforceInterface("android.support.customtabs.trusted.ITrustedWebActivityService");
                        Bundle state = getState();
                        parcel2.writeNoException();
                        parcel2.writeInt(1);
                        state.writeToParcel(parcel2, 1);
                        return true;
                    default:
                        return super.onTransact(i, parcel, parcel2, i2);
                }
            }
            parcel2.writeString("android.support.customtabs.trusted.ITrustedWebActivityService");
            return true;
        }
        parcel.enforceInterface("android.support.customtabs.trusted.ITrustedWebActivityService");
        // The string and the optional bundle are read only to step past them, since the binder
        // comes after them in the parcel.
        parcel.readString();
        if (parcel.readInt() != 0) {
            bundle = Bundle.CREATOR.createFromParcel(parcel);
        }
        attachListener(parcel.readStrongBinder());
        parcel2.writeNoException();
        parcel2.writeInt(0);
        return true;
    }
}
