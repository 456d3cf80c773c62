package com.rallevex.recgo;

public interface Listener {
    /**
     * Called once with the source that produced the result.
     */
    void onResult(EventSource eventSource);
}
