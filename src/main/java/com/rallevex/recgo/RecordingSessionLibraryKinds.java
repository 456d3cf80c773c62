/*
 * Holds a session's value builders and queues their save tasks. updateValue changes the value
 * under the builder's lock and marks it dirty. It then queues at most one SerializeTask per
 * builder to the session handler, outside the lock.
 */
package com.rallevex.recgo;

import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

/**
 * RecordingSession's slots as Crashlytics' user metadata used them (custom keys written through
 * FlagBuilders and a serialize task); the app builds RecordingSession only with no arguments, so
 * these stay out of the build.
 */
public final class RecordingSessionLibraryKinds {
    public Object source;
    public Object target;
    public Object options;
    public Object callback;
    public Object owner;
    public Object state;
    public Object handler;

    /**
     * This method always updates the builder built with true, which is kept in target. It never
     * touches the builder in source.
     */
    public void updateValue(String value) {
        FlagBuilder builder = (FlagBuilder) target;
        synchronized (builder) {
            // Nothing is marked or queued when the store reports no change.
            if (!((ValueStore) ((AtomicMarkableReference) builder.current).getReference()).set(value)) {
                return;
            }
            AtomicMarkableReference reference = (AtomicMarkableReference) builder.current;
            // Marks the reference as dirty while keeping the same store.
            reference.set((ValueStore) reference.getReference(), true);
        }
        SerializeTask task = new SerializeTask(1, builder);
        AtomicReference queued = (AtomicReference) builder.queuedTask;
        // Only one task is queued at a time; if another is already queued, this call relies on it
        // and submits nothing.
        do {
            // compareAndSet succeeds only if no task is queued. When it fails, the loop retries
            // only if the slot has since become empty; otherwise it returns without submitting.
            if (queued.compareAndSet(null, task)) {
                ((MessengerHolder) ((RecordingSession) builder.owner).handler).submit(task);
                return;
            }
        } while (queued.get() == null);
    }

    /**
     * Two FlagBuilders share this session; one is built with false, the other with true. The list
     * holds at most 5 entries.
     */
    public RecordingSessionLibraryKinds(String str, CallbackHolder callbackHolder, MessengerHolder messengerHolder) {
        source = new FlagBuilder(this, false);
        target = new FlagBuilder(this, true);
        options = new BoundedList(5);
        // The callback reference starts with no value and no mark.
        callback = new AtomicMarkableReference<>(null, false);
        owner = str;
        state = new MetadataStore(callbackHolder);
        handler = messengerHolder;
    }
}
