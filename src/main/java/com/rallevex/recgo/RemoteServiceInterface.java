/*
 * Marker for a remote service binder that adds nothing to IInterface.
 */
package com.rallevex.recgo;

import android.os.IInterface;

public interface RemoteServiceInterface extends IInterface {
}
