/*
 * Binder-style interface whose single callback, onEvent, takes no arguments.
 */
package com.rallevex.recgo;

import android.os.IInterface;

public interface RemoteEventListener extends IInterface {
    void onEvent();
}
