/*
 * Binder interface for a remote session service, reached through IInterface. Most calls pass an
 * IPlaybackService callback that identifies the session, together with URIs and Bundle extras, and
 * return whether the request was accepted. Some methods declare RemoteException for failures
 * crossing the process boundary.
 */
package com.rallevex.recgo;

import android.net.Uri;
import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.ArrayList;

public interface RemoteSessionInterface extends IInterface {
   boolean mayLaunchUrl(IPlaybackService callback, Uri url, Bundle extras);

   Bundle sendExtraCommand(Bundle args, String commandName);

   /**
    * otherUrls is a raw ArrayList, so its element type is not checked here.
    */
   boolean prefetchUrls(IPlaybackService callback, Uri url, Bundle extras, ArrayList otherUrls) throws RemoteException;

   /**
    * The only session call that returns an int instead of a boolean.
    */
   int sendPostMessage(IPlaybackService callback, String message, Bundle extras);

   boolean updateVisuals(IPlaybackService callback, Bundle bundle) throws RemoteException;

   boolean notifyNavigationEvent(int event, Uri url, Bundle extras, IPlaybackService callback);

   boolean newSessionWithExtras(IPlaybackService callback, Bundle extras);

   boolean validateRelationship(IPlaybackService callback, Uri origin);

   boolean warmUp(long flags);

   boolean receiveNavigationEvent(int event, Uri url, Bundle extras, IPlaybackService callback) throws RemoteException;

   boolean newSession(IPlaybackService callback) throws RemoteException;
}
