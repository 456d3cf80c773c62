/*
 * Marker type for a Binder interface that adds no methods of its own.
 */
package com.rallevex.recgo;

import android.os.IInterface;

public interface RemoteService2 extends IInterface {
}
