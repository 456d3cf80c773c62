/*
 * Creates a listener wrapper for each supported origin string, registers it with a shared
 * ClipRangeListener and stores it in a concurrent map keyed by origin. registerListener turns away
 * reserved names and origins that already have an entry. It builds a wrapper only for "fiam" or
 * "clx", hands it to the connector inside a RegisterCommand, then records it. On success it
 * returns a new ListenerHolder; in every other case it returns null.
 */
package com.rallevex.recgo;

import java.util.concurrent.ConcurrentHashMap;

import java.util.HashSet;

public final class AnalyticsListenerRegistry implements EventSink {

    public static volatile AnalyticsListenerRegistry instance;

    public final ClipRangeListener connector;

    /**
     * Maps each origin string to its wrapper; an entry that is present and non-null blocks later
     * registration for that origin.
     */
    public final ConcurrentHashMap listeners;

    public AnalyticsListenerRegistry(ClipRangeListener w) {
        DensityUtils.requireNonNull(w);
        this.connector = w;
        this.listeners = new ConcurrentHashMap<>();
    }

    // Registers a listener for "fiam" or "clx" unless the origin is reserved or already registered
    public final ListenerHolder registerListener(String str, ClickContext clickContext) {
        if (!ReservedEventNames.RESERVED.contains(str)) {
            boolean isEmpty = str.isEmpty();
            ConcurrentHashMap map = this.listeners;
            // An empty origin gets past this check but matches neither known name, so obj stays
            // null and the method returns null.
            if (isEmpty || !map.containsKey(str) || map.get(str) == null) {
                ClipRangeListener connector = this.connector;
                Object obj;
                if ("fiam".equals(str)) {
                    ClickContext clickContext2 = new ClickContext(28, false);
                    obj = clickContext2;
                    clickContext2.listener = clickContext;
                    connector.register(new RegisterCommand(0, obj));
                    // The id set is attached after the register call, to a wrapper the connector
                    // already holds.
                    clickContext2.ids = new HashSet<>();
                } else if ("clx".equals(str)) {
                    TimelineHolder timelineHolder = new TimelineHolder(5);
                    obj = timelineHolder;
                    timelineHolder.listener = clickContext;
                    connector.register(new RegisterCommand(1, obj));
                } else {
                    obj = null;
                }
                if (obj != null) {
                    map.put(str, obj);
                    // The returned holder does not carry the wrapper; the wrapper is reachable
                    // only through the map.
                    return new ListenerHolder(11);
                }
            }
        }
        return null;
    }
}
