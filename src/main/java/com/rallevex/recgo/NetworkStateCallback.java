/*
 * Network callback that turns availability changes into a ToggleRunnable posted to the main
 * handler, passing true from onAvailable and false from onLost.
 */
package com.rallevex.recgo;

import android.net.ConnectivityManager;
import android.net.Network;

public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {

    public final FlagBuilder listener;

    public NetworkStateCallback(FlagBuilder listener) {
        this.listener = listener;
    }

    @Override
    public final void onAvailable(Network network) {
        ToggleRunnable runnable = new ToggleRunnable(1, this, true);
        // Posting moves the work to the main thread instead of the thread that invokes the
        // callback.
        Base64Table.getMainHandler().post(runnable);
    }

    @Override
    public final void onLost(Network network) {
        ToggleRunnable runnable = new ToggleRunnable(1, this, false);
        Base64Table.getMainHandler().post(runnable);
    }
}
