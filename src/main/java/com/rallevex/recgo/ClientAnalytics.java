package com.rallevex.recgo;

import android.util.Base64;

/**
 * Base for a transport context whose fields live in ClientAnalyticsImpl; both methods cast this to
 * that subclass, so any other subclass fails with ClassCastException.
 */
public abstract class ClientAnalytics {

    public final ClientAnalyticsImpl withPriority(DeliveryPriority priority) {
        final ClientAnalyticsImpl context = (ClientAnalyticsImpl) this;
        final String backendName = context.backendName;
        if (backendName == null) {
            throw new NullPointerException("Null backendName");
        }
        if (priority == null) {
            throw new NullPointerException("Null priority");
        }
        // Returns a new instance with the same backend name and extras; the receiver is left
        // unchanged.
        return new ClientAnalyticsImpl(backendName, context.extras, priority);
    }

    @Override
    public final String toString() {
        final ClientAnalyticsImpl context = (ClientAnalyticsImpl) this;
        String val;
        byte[] data = context.extras;
        // Null extras print as an empty string; otherwise they are Base64-encoded.
        if (data == null) {
            val = "";
        }
        else {
            val = Base64.encodeToString(data, 2);
        }

        return TextAppender.appendTail(new StringBuilder("TransportContext(").append(context.backendName)
                .append(", ").append(context.priority)
                .append(", "), val, ")");
    }
}
