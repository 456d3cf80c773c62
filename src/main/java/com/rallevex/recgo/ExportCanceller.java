/*
 * On a false result, calls refresh() on the controller of the source in every holder of each
 * active upload session. A true result walks the same sessions but changes nothing. The whole walk
 * runs while holding UploadSession.LOCK.
 */
package com.rallevex.recgo;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

public final class ExportCanceller implements BooleanCallback {
    public static final AtomicReference sharedRef = new AtomicReference();

    @Override
    public final void onResult(boolean success) {
        synchronized (UploadSession.LOCK) {
            // Loops over a copy of the map's values rather than traversing the map itself.
            ArrayList snapshotList = new ArrayList(UploadSession.SESSIONS.values());
            int size = snapshotList.size();
            int i = 0;
            while (i < size) {
                UploadSession session = (UploadSession) snapshotList.get(i);
                i++;
                if (session.active.get()) {
                    for (SourceHolder sourceHolder : (CopyOnWriteArrayList<SourceHolder>) session.sources) {
                        UploadSession owner = sourceHolder.source;
                        if (!success) {
                            ((SessionController) owner.controller.get()).refresh();
                        }
                    }
                }
            }
        }
    }
}
