/*
 * A Handler that processes incoming Messages for a browser connection according to their what
 * code, after preparing their data bundle. The connection is held weakly in target and the client
 * Messenger weakly in peer. A message is dropped unless both are still alive. The data bundle gets
 * a class loader before any value is read. Parcel errors are caught so that a bad message ends
 * quietly.
 */
package com.rallevex.recgo;

import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.support.v4.media.session.MediaSessionCompat;

import java.lang.ref.WeakReference;

/**
 * Uncalled library-internal mode moved out of RecorderMessageHandler (R8 merged it into it): mode
 * 0, MediaBrowserCompat's callback handler of a browser connection (built only by the
 * BrowserConnection copy, which nothing builds). Left out of the build
 * (P11-platform-library-copies).
 */
final class RecorderMessageHandlerLibraryKinds extends Handler {
    public final int mode;
    public final Object target;
    /**
     * peer stays null until it is set from outside, and while it is null every message is dropped.
     */
    public Object peer;

    /**
     * Browser mode holds the connection weakly so a pending message does not keep it alive; peer
     * must be set to a WeakReference of a Messenger before messages arrive.
     */
    public RecorderMessageHandlerLibraryKinds(BrowserConnection browserConnection) {
        this.target = new WeakReference<>(browserConnection);
        mode = 0;
    }

    public final void handleMessage(Message msg) {
        Object object = this.target;
        // The only constructor sets mode to 0, so only this branch runs.
        switch (mode) {
            case 0:
                WeakReference weakReference = (WeakReference) object;
                WeakReference weakReference2 = (WeakReference) peer;
                // Drops the message if either side has been collected or the messenger was never
                // attached.
                if (weakReference2 == null || weakReference2.get() == null || weakReference.get() == null) {
                    return;
                }
                Bundle data = msg.getData();
                // The class loader must be applied before any nested bundle or parcelable is read,
                // or unparcelling custom types fails.
                BundleUtils.applyClassLoader(data);
                BrowserConnection browserConnection = ((WeakReference<BrowserConnection>) weakReference).get();
                Messenger messenger = (Messenger) ((WeakReference) peer).get();
                try {
                    int what = msg.what;
                    // Code 1 carries root hints, a media item id and a session token. Code 3
                    // carries options and a children list for an item id. Code 2 reads no data,
                    // and any other code returns without acting.
                    if (what != 1) {
                        if (what != 2) {
                            if (what != 3) {
                                msg.toString();
                                return;
                            }
                            // Nested bundles also need the class loader before their contents are
                            // read.
                            BundleUtils.applyClassLoader(data.getBundle("data_options"));
                            BundleUtils.applyClassLoader(data.getBundle("data_notify_children_changed_options"));
                            String string = data.getString("data_media_item_id");
                            data.getParcelableArrayList("data_media_item_list");
                            // Only acts when the connection's current client messenger is the same
                            // instance that was attached here; stale messengers are ignored.
                            if (browserConnection.clientMessenger == messenger) {
                                if (browserConnection.mediaItems.get(string) != null) {
                                    throw new ClassCastException();
                                }
                                int defaultFlag = MediaBrowserWrapper.DEFAULT_FLAG;
                            }
                            return;
                        }
                        browserConnection.getClass();
                        return;
                    } else {
                        BundleUtils.applyClassLoader(data.getBundle("data_root_hints"));
                        data.getString("data_media_item_id");
                        MediaSessionCompat.Token token = (MediaSessionCompat.Token) data.getParcelable("data_media_session_token");
                        browserConnection.getClass();
                        return;
                    }
                } catch (BadParcelableException e) {
                    if (msg.what == 1) {
                        browserConnection.getClass();
                        return;
                    } else {
                        return;
                    }
                }
        }
    }
}
