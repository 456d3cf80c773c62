/*
 * Observes LiveData values that are LiveEvent wrappers and passes each event's content to the
 * callback at most once. The first delivery marks the event handled.
 */
package com.rallevex.recgo;

import androidx.lifecycle.Observer;

public final class EventObserver implements Observer {
    public final ValueCallback3 callback;

    public EventObserver(ValueCallback3 callback) {
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object value) {
        LiveEvent event = (LiveEvent) value;
        // Deliver the content only the first time it is observed
        Object content;
        if (event.handled) {
            content = null;
        } else {
            event.handled = true;
            content = event.content;
        }
        // Repeat deliveries of a handled event, and events with null content, never reach the
        // callback; an unhandled event with null content is still marked handled.
        if (content != null) {
            this.callback.invoke(content);
        }
    }
}
