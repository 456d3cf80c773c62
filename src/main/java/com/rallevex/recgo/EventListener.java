package com.rallevex.recgo;

/**
 * Callback receiving an event code together with its source.
 */
public interface EventListener {
    void onEvent(EventSource source, int event);
}
