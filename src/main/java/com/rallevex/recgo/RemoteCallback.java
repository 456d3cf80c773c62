package com.rallevex.recgo;

public interface RemoteCallback {
    /**
     * Two-argument callback. Each implementer decides what the arguments mean.
     */
    void accept(Object first, Object second);
}
