/*
 * Handler that runs its posted messages on the looper passed to it.
 */
package com.rallevex.recgo;

import android.os.Handler;
import android.os.Looper;

public final class MainHandler2 extends Handler {

    public MainHandler2(Looper looper) {
        super(looper);
        Looper.getMainLooper();
    }
}
