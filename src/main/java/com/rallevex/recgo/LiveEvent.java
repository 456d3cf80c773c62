/*
 * content is fixed at construction, while handled starts false and nothing in this class resets
 * it.
 */
package com.rallevex.recgo;

/**
 * A LiveData value that is to be handled once: EventObserver delivers the content the first time
 * it is observed and marks it handled.
 */
public final class LiveEvent {
    public final Object content;
    public boolean handled;

    public LiveEvent(Object content) {
        this.content = content;
    }
}
