/*
 * Binder interface through which a playback service reports a result bundle, or a named event with
 * its bundle. Both calls may throw RemoteException.
 */
package com.rallevex.recgo;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface IResultCallback extends IInterface {
  void onEvent(IPlaybackService playbackService, String eventName, Bundle resultBundle)
      throws RemoteException;

  void onResult(IPlaybackService playbackService, Bundle resultBundle) throws RemoteException;
}
