/*
 * Callable whose work depends on kind. Kind 0 decodes the payload as a ByteArrayInputStream and
 * returns the result; any other kind treats the payload as a FlagBuilder and flushes its changed
 * keys. The flush clears the pending write reference, copies the keys and clears their mark under
 * the builder's lock, then writes only if something had changed. Every kind other than 0 returns
 * null.
 */
package com.rallevex.recgo;

import java.io.ByteArrayInputStream;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

public final class BackgroundTask  implements Callable {
    public final int kind;
    public final Object payload;

    public BackgroundTask(int i, Object obj) {
        this.kind = i;
        this.payload = obj;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0:
                return StreamDecoder.decode((ByteArrayInputStream) this.payload, null);
            default:
                FlagBuilder builder = (FlagBuilder) this.payload;
                ((AtomicReference) builder.pendingWrite).set(null);
                Map map;
                // Take the keys only if they changed, and clear the mark while holding the lock.
                synchronized (builder) {
                    if (((AtomicMarkableReference) builder.markedKeys).isMarked()) {
                        map = ((KeyMap) ((AtomicMarkableReference) builder.markedKeys).getReference()).toMap();
                        AtomicMarkableReference reference = (AtomicMarkableReference) builder.markedKeys;
                        // The same KeyMap is kept with its mark set to false, so a later run finds
                        // nothing to write unless another change marks it again.
                        reference.set((KeyMap) reference.getReference(), false);
                    } else {
                        map = null;
                    }
                }
                if (map != null) {
                    RecordingSession session = (RecordingSession) builder.session;
                    ((KeyWriter) session.state).writeKeys((String) session.tag, map, builder.flag);
                    break;
                }
                break;
        }
        return null;
    }
}
