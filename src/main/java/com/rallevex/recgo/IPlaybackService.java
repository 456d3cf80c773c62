/*
 * Binder interface for a playback service. It sends named commands with Bundle arguments, one of
 * which returns a Bundle, and delivers result, event, session and media-change notifications;
 * every method can throw RemoteException.
 */
package com.rallevex.recgo;

import android.net.Uri;
import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface IPlaybackService extends IInterface {
    Bundle sendCommand(String name, Bundle extras) throws RemoteException;

    void onCommandResult(String name, Bundle extras) throws RemoteException;

    void onResult(int code, Bundle extras) throws RemoteException;

    void notifyEvent(String name, Bundle extras) throws RemoteException;

    void onSessionUpdate(Bundle extras) throws RemoteException;

    void onMediaChanged(int code, Uri uri, boolean flag, Bundle extras) throws RemoteException;
}
