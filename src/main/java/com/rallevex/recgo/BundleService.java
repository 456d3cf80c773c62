/*
 * Binder interface whose calls exchange Bundle payloads: requests sent two ways, session and state
 * reads, a state write, an int status and an attached listener binder.
 */
package com.rallevex.recgo;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;

public interface BundleService extends IInterface {
    void attachListener(IBinder listener);

    Bundle getSession();

    Bundle getState();

    int getStatus();

    Bundle postRequest(Bundle request);

    Bundle sendRequest(Bundle request);

    void setState(Bundle state);
}
