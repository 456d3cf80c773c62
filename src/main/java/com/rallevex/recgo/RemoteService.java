/*
 * Marker interface for Android Binder interfaces that adds nothing to IInterface.
 */
package com.rallevex.recgo;

import android.os.IInterface;

public interface RemoteService extends IInterface {}
