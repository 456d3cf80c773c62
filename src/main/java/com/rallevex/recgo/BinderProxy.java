/*
 * Wraps a remote IBinder and returns it as is from asBinder.
 */
package com.rallevex.recgo;

import android.os.IBinder;

public final class BinderProxy implements BinderInterface {
  public IBinder remote;

  @Override
  public final IBinder asBinder() {
    return remote;
  }
}
