package com.rallevex.recgo;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface that delivers a result code together with a Bundle.
 */
public interface RemoteCallback2 extends IInterface {
    void onReceiveResult(int resultCode, Bundle resultData) throws RemoteException;

    // Binder descriptor, built at runtime from the dotted interface name.
    String DESCRIPTOR = "android$support$v4$os$IResultReceiver".replace('$', '.');
}
